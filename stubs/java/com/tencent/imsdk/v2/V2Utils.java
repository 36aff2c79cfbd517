/* Stand-in: part of the IM SDK's V2 API (com.tencent.imsdk.v2), which needs native code and the IM servers; see V2TIMManager. */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

/** The SDK's helpers: the id of a conversation, and the members a group message mentions. */
public class V2Utils {
    /** "group_" and the group id, else "c2c_" and the other user's id. */
    public static String toConversationId(TIMConversationType type, String peer) {
        return (type == TIMConversationType.Group ? "group_" : "c2c_") + peer;
    }

    public static void setAt(V2TIMMessage message, List<String> userIDs) {
        message.groupAtUserList = new ArrayList<>(userIDs);
    }
}
