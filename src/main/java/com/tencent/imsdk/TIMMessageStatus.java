package com.tencent.imsdk;

/** The send state of a message. */
public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasRevoked
}
