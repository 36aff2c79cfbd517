package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.v2.V2TIMMessageReceipt;

/** A read receipt of a one-to-one conversation: the other user, who read it, and when (seconds). */
public class TIMMessageReceipt {
    private final V2TIMMessageReceipt receipt;

    public TIMMessageReceipt(V2TIMMessageReceipt receipt) {
        this.receipt = receipt;
    }

    public String getPeer() {
        return receipt.getUserID();
    }

    public long getTimestamp() {
        return receipt.getTimestamp();
    }
}
