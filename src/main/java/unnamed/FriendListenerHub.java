/*
 * Passes the IM SDK's friendship events on to the app's GroupChangeListener objects, with one
 * ImEvent for each user id affected. The SDK listener is registered lazily, on the first
 * addListener call, and stays registered from then on. The synchronized add and the flag keep it
 * to a single registration, even when the first calls come at the same time. Each event goes to
 * the listeners that are in the list when it arrives.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the IM service's friend events to the app's listeners; it listens from its first listener on. */
public class FriendListenerHub {
    private static final FriendListenerHub INSTANCE = new FriendListenerHub();

    /**
     * Copy-on-write, so a listener can add or remove listeners while an event is being delivered
     * without a ConcurrentModificationException in the loops below.
     */
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean listening;

    public static FriendListenerHub getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(GroupChangeListener listener) {
        if (!listening) {
            // Set before registering, so no later call registers a second SDK listener; removing
            // every listener does not unregister it.
            listening = true;
            V2TIMManager.getFriendshipManager().addFriendListener(new V2TIMFriendshipListener() {
                @Override
                public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
                    // The outer loop is over users and the inner one over listeners: with two
                    // changed friends and three listeners, each listener gets two onUpdated calls,
                    // in the friends' order.
                    for (V2TIMFriendInfo info : infoList) {
                        for (GroupChangeListener l : listeners) {
                            l.onUpdated(new ImEvent(info.getUserID()));
                        }
                    }
                }

                @Override
                public void onFriendListAdded(List<V2TIMFriendInfo> users) {
                    for (V2TIMFriendInfo info : users) {
                        for (GroupChangeListener l : listeners) {
                            l.onCreated(new ImEvent(info.getUserID()));
                        }
                    }
                }

                @Override
                public void onFriendListDeleted(List<String> userList) {
                    for (String userID : userList) {
                        for (GroupChangeListener l : listeners) {
                            l.onDeleted(new ImEvent(userID));
                        }
                    }
                }
            });
        }
        listeners.add(listener);
    }

    /**
     * Not synchronized; the removal relies on the copy-on-write list alone.
     */
    public void removeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }
}
