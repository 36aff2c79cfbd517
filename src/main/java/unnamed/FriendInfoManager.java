/*
 * Turns the IM SDK's callback-based friend list query into an Rx Observable that emits one map
 * from user id to the friend, wrapped as a TIMFriend, and then completes, or fails with the SDK's
 * error code and description.
 */
package unnamed;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/** The logged-in user's IM friends, by user id. */
public class FriendInfoManager {
    public static Observable<Map<String, TIMFriend>> loadFriendMap() {
        // The query runs only when the Observable is subscribed, and runs again for each new
        // subscription.
        return Observable.create(emitter -> V2TIMManager.getFriendshipManager().getFriendList(
                new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendInfo> friends) {
                        Map<String, TIMFriend> map = new HashMap<>();
                        for (V2TIMFriendInfo friend : friends) {
                            // If a user id comes twice, its last entry wins.
                            map.put(friend.getUserID(), new TIMFriend(friend));
                        }
                        emitter.onNext(map);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // The code and the description are joined by a space, so code 7 with "x"
                        // gives the message "7 x".
                        emitter.onError(new IllegalStateException(code + " " + desc));
                    }
                }));
    }
}
