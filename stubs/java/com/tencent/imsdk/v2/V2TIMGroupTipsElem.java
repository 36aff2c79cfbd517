/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

/** The element of a group's notice of a change (a member came or left, the group's name or notice changed); the stand-in sends none. */
public class V2TIMGroupTipsElem extends V2TIMElem {
}
