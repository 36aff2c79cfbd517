/* Stand-in: the listener of the IM SDK's message core (not public in the SDK); see MessageCenter. */
package com.tencent.imsdk.message;

import java.util.List;

public interface MessageListener {
    /** Messages of the logged-in user's conversations that their senders revoked. */
    void onReceiveMessageRevoked(List<MessageKey> messageKeyList);
}
