package com.tencent.imsdk;

/** The kind of a conversation in the app's IM layer over the SDK's V2 API. */
public enum TIMConversationType {
    Invalid, C2C, Group, System
}
