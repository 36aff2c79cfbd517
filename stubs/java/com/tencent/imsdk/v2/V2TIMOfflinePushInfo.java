/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

/** The offline push of a message; the stand-in pushes nothing. */
public class V2TIMOfflinePushInfo {
}
