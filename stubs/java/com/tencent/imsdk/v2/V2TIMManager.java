/*
 * Stand-in: the entry of the IM SDK's V2 API (com.tencent.imsdk.v2). The real SDK needs native
 * code and the IM servers, which can't be had here. This is an in-memory message service on the
 * device, with one logged-in user at a time (login switches it, so a test can send as another
 * user and log back in): one-to-one and group conversations, send, history, revoke, delete and
 * read reports, through V2TIMMessageManager. It keeps nothing on disk.
 */
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    /** Any user id and signature are taken; an empty user id is refused. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            callback.onError(6017, "invalid user id");
            return;
        }
        loginUser = userID;
        callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        callback.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }
}
