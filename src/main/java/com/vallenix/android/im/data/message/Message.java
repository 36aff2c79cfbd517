package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

import unnamed.MessageItemListener;

/**
 * A chat message as the chat shows it, over its IM message: its type (1 text, 2 image, 3 voice,
 * 5 file, 27 emoticon), the send state and the error to show.
 */
public abstract class Message {
    private TIMMessage timMessage;
    private final int type;
    private boolean sendFail;
    private String errorMsg;
    private long lastMessageTimestamp;
    private boolean revoked;
    private int readStatus;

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

    /** The summary a system row shows (a revoked message: who revoked it); its links may call the listener. */
    public CharSequence getSummary(MessageItemListener listener) {
        if (isRevoked()) {
            return (isSelf() ? "你" : getSenderName()) + "撤回了一条消息";
        }
        return getSummary();
    }

    /** The IM time (seconds) of the message shown just before this one, 0 when it is the first. */
    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    /** A row shows its time when it is the first or comes more than five minutes after the one before. */
    public boolean needDisplayTime() {
        return lastMessageTimestamp == 0 || timMessage.timestamp() - lastMessageTimestamp > 5 * 60;
    }

    /** Revoked while the chat is open, or so in the IM history. */
    public boolean isRevoked() {
        return revoked || timMessage.status() == TIMMessageStatus.HasRevoked;
    }

    public void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    /** Only a message that was sent and not revoked can be forwarded or picked for forwarding. */
    public boolean isSupportForward() {
        return !isRevoked() && !sendFail;
    }

    /** 0: no status shown (another's message), 1: not read yet by the other side, 2: read. */
    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
