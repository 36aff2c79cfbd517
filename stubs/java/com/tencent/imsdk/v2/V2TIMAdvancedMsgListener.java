/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

import java.util.List;

/** The message events of the logged-in user. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }

    /** Read receipts of group messages; the stand-in sends none. */
    public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
    }

    /** A message changed after it was sent; the stand-in changes none. */
    public void onRecvMessageModified(V2TIMMessage msg) {
    }

    /** A message's extensions changed or went; the stand-in keeps none. */
    public void onRecvMessageExtensionsChanged(String msgID, List<V2TIMMessageExtension> extensionList) {
    }

    public void onRecvMessageExtensionsDeleted(String msgID, List<String> extensionKeyList) {
    }
}
