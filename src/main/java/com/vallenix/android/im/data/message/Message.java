package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;

/**
 * A chat message as the chat shows it, over its IM message: its type (1 text, 2 image, 3 voice,
 * 5 file, 27 emoticon), the send state and the error to show.
 */
public abstract class Message {
    private TIMMessage timMessage;
    private final int type;
    private boolean sendFail;
    private String errorMsg;

    protected Message(TIMMessage timMessage, int type) {
        this.timMessage = timMessage;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public String getId() {
        return timMessage.v2TIMMessage.getMsgID();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getSender() {
        return timMessage.getSender();
    }

    /** The name to show for the sender: its nickname, else its id. */
    public String getSenderName() {
        String nickName = timMessage.v2TIMMessage.getNickName();
        return nickName == null || nickName.isEmpty() ? getSender() : nickName;
    }

    public boolean isSendFail() {
        return sendFail;
    }

    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /** The message as plain text (copy, resend, lists). */
    public abstract CharSequence getSummary();
}
