package unnamed;

import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.util.List;

/** Hears the IM events of the logged-in user that ImMessageManager hands on: new messages, revokes and read receipts. */
public interface ImMessageListener {
    void onNewMessages(List<MessageWrapper> messages);

    void onMessageRevoked(MessageLocatorWrapper locator);

    void onReadReceipts(List<TIMMessageReceipt> receipts);
}
