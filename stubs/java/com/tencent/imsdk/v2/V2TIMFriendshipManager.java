/*
 * Stand-in: the friend part of the IM SDK's V2 API (see V2TIMManager): each user's friends, kept
 * in memory. setFriendInfo adds the friend when the user has none of that id yet.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMFriendshipManager {
    /** Per user, their friends by user id. */
    private final Map<String, Map<String, V2TIMFriendInfo>> friends = new HashMap<>();

    private final List<V2TIMFriendshipListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMFriendshipManager() {
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        listeners.add(listener);
    }

    public synchronized void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        callback.onSuccess(new ArrayList<>(friends.getOrDefault(user, new LinkedHashMap<>()).values()));
    }

    public synchronized void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        if (user == null || info.getUserID() == null) {
            callback.onError(user == null ? 6014 : 6017, user == null ? "not logged in" : "no user id");
            return;
        }
        friends.computeIfAbsent(user, k -> new LinkedHashMap<>()).put(info.getUserID(), info);
        callback.onSuccess();
        for (V2TIMFriendshipListener listener : listeners) {
            listener.onFriendInfoChanged(java.util.Collections.singletonList(info));
        }
    }
}
