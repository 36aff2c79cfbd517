/*
 * Holds the fields of a comment submission and turns them into a JSON body. Callers fill it
 * through the setters, and writeJson serializes it with Gson, then drops referCommentId unless it
 * is positive.
 */
package com.vallenix.android.moment.comment.data;

import com.vallenix.android.cook.course.comment.data.PostContentFrag;
import com.vallenix.android.common.data.BaseData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class CommentRequest extends BaseData {
    private boolean needForward;
    private long targetId;
    /**
     * Id of the comment being referred to; zero or below means none, and writeJson then leaves the
     * key out.
     */
    private long referCommentId;
    private int targetType;
    private int topicId;
    private List<PostContentFrag> contentFrags;
    private List<Long> picIds;

    public List<Long> getPicIds() {
        return picIds;
    }

    public long getReferCommentId() {
        return referCommentId;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getTopicId() {
        return topicId;
    }

    public boolean isNeedForward() {
        return needForward;
    }

    public void setContentFrags(List<PostContentFrag> contentFrags) {
        this.contentFrags = contentFrags;
    }

    public void setNeedForward(boolean needForward) {
        this.needForward = needForward;
    }

    public void setPicIds(List<Long> picIds) {
        this.picIds = picIds;
    }

    public void setReferCommentId(long referCommentId) {
        this.referCommentId = referCommentId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public String writeJson() {
        // Gson omits null fields by default, so unset contentFrags or picIds do not appear; the
        // cast holds because this object serializes to a JSON object.
        JsonObject jsonObj = (JsonObject) new Gson().toJsonTree(this);
        // Example: referCommentId 0 or -1 removes the key, while 42 keeps "referCommentId":42 in
        // the output.
        if (referCommentId <= 0) {
            jsonObj.remove("referCommentId");
        }
        return jsonObj.toString();
    }
}
