/*
 * Holds an arrived message with its sender; only the message has a getter, and both are fixed at
 * construction.
 */
package unnamed;

import com.tencent.imsdk.TIMMessage;

/** A message that arrived, with its sender. */
public class MessageWrapper {
    private final String sender;
    private final TIMMessage timMessage;

    public MessageWrapper(String sender, TIMMessage timMessage) {
        this.sender = sender;
        this.timMessage = timMessage;
    }

    public TIMMessage getTimMessage() {
        return timMessage;
    }
}
