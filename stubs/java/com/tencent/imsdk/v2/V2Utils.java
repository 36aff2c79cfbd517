/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** The SDK's helper that marks the members a group message mentions. */
public class V2Utils {
    public static void setAt(V2TIMMessage message, List<String> userIDs) {
        message.groupAtUserList = new ArrayList<>(userIDs);
    }
}
