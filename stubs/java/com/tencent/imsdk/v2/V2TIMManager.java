/*
 * Stand-in: the entry of the IM SDK's V2 API (com.tencent.imsdk.v2). The real SDK needs native
 * code and the IM servers, which can't be had here. This is an in-memory message service on the
 * device, with one logged-in user at a time (login switches it, so a test can send as another
 * user and log back in; what others sent the user meanwhile then reaches the listeners): one-to-one and group conversations, send, history, revoke, delete and
 * read reports, through V2TIMMessageManager; the conversation list (V2TIMConversationManager),
 * friends (V2TIMFriendshipManager), groups (V2TIMGroupManager) and the users' profiles. It keeps nothing on disk.
 */
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private String loginUser;
    /** The profiles of the users who logged in, by user id. */
    private final java.util.Map<String, V2TIMUserFullInfo> profiles = new java.util.HashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** The profiles of these users; a user who never logged in has none. */
    public synchronized void getUsersInfo(java.util.List<String> userIDList, V2TIMValueCallback<java.util.List<V2TIMUserFullInfo>> callback) {
        java.util.List<V2TIMUserFullInfo> found = new java.util.ArrayList<>();
        for (String id : userIDList) {
            if (profiles.containsKey(id)) {
                found.add(profiles.get(id));
            }
        }
        callback.onSuccess(found);
    }

    /** Sets the logged-in user's nickname and avatar. */
    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        profiles.put(loginUser, info.copy(loginUser));
        callback.onSuccess();
    }

    /** Any user id and signature are taken; an empty user id is refused. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            callback.onError(6017, "invalid user id");
            return;
        }
        loginUser = userID;
        synchronized (this) {
            profiles.computeIfAbsent(userID, id -> new V2TIMUserFullInfo().copy(id));
        }
        callback.onSuccess();
        MESSAGE_MANAGER.deliverPending();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }
}
