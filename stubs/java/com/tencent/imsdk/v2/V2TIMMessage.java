/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * A message: its first element (further ones hang on it), sender, the one-to-one receiver or the
 * group, its place in the conversation (seq), random number, time (seconds) and status.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    final V2TIMElem elem;
    String msgID;
    String sender;
    String nickName;
    String faceUrl;
    String receiver;
    String groupID;
    long seq;
    long random;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;
    private String cloudCustomData;
    List<String> groupAtUserList = new ArrayList<>();

    /** A message without elements. */
    public V2TIMMessage() {
        this(null);
    }

    V2TIMMessage(V2TIMElem elem) {
        this.elem = elem;
        this.msgID = java.util.UUID.randomUUID().toString();
    }

    public int getElemType() {
        if (elem instanceof V2TIMTextElem) {
            return V2TIM_ELEM_TYPE_TEXT;
        } else if (elem instanceof V2TIMCustomElem) {
            return V2TIM_ELEM_TYPE_CUSTOM;
        } else if (elem instanceof V2TIMImageElem) {
            return V2TIM_ELEM_TYPE_IMAGE;
        } else if (elem instanceof V2TIMSoundElem) {
            return V2TIM_ELEM_TYPE_SOUND;
        } else if (elem instanceof V2TIMFileElem) {
            return V2TIM_ELEM_TYPE_FILE;
        } else if (elem instanceof V2TIMFaceElem) {
            return V2TIM_ELEM_TYPE_FACE;
        } else if (elem instanceof V2TIMGroupTipsElem) {
            return V2TIM_ELEM_TYPE_GROUP_TIPS;
        }
        return V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMFaceElem getFaceElem() {
        return elem instanceof V2TIMFaceElem ? (V2TIMFaceElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMFileElem getFileElem() {
        return elem instanceof V2TIMFileElem ? (V2TIMFileElem) elem : null;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return elem instanceof V2TIMGroupTipsElem ? (V2TIMGroupTipsElem) elem : null;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** The sender's card in the group; the stand-in keeps no group cards, so there is none. */
    public String getNameCard() {
        return null;
    }

    /** The sender's avatar when the message was sent. */
    public String getFaceUrl() {
        return faceUrl;
    }

    /** The other side of a one-to-one conversation as the logged-in user sees it; null in a group. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    public long getSeq() {
        return seq;
    }

    public long getRandom() {
        return random;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    /** The members a group message mentions (V2Utils.setAt). */
    public List<String> getGroupAtUserList() {
        return groupAtUserList;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }
}
