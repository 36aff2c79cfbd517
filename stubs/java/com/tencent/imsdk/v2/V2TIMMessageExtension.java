/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

/** A key and value a message carries besides its content; the stand-in keeps none, so the listener hears of none. */
public class V2TIMMessageExtension {
}
