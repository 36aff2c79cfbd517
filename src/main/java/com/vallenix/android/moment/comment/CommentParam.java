package com.vallenix.android.moment.comment;

import java.io.Serializable;

/**
 * What the comment editor is opened with: the target commented on (targetType 2: a reply to the
 * comment targetId), the comment replied to within it (atCommentId, -1 none), the hint, and the
 * context it is posted from.
 */
public class CommentParam implements Serializable {
    public final long targetId;
    public final int targetType;
    public final long reqId;
    public final String hint;
    public final String feedsSource;
    public final boolean addForward;
    public final int topicId;
    public final String subjectName;
    public final long atCommentId;

    public CommentParam(long targetId, int targetType, long reqId, String hint, String feedsSource, boolean addForward,
                        int topicId, String subjectName, long atCommentId) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.reqId = reqId;
        this.hint = hint;
        this.feedsSource = feedsSource;
        this.addForward = addForward;
        this.topicId = topicId;
        this.subjectName = subjectName;
        this.atCommentId = atCommentId;
    }
}
