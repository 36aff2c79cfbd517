package unnamed;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/** Users' IM profiles and the logged-in user's friends among them, by user id, as Rx. */
public class ProfileApi {
    /** The profiles of these users that the IM service has (it always reads them anew, so forceUpdate changes nothing here). */
    public static Observable<Map<String, TIMUserProfile>> getUserProfiles(List<String> ids, boolean forceUpdate) {
        return Observable.create(emitter -> V2TIMManager.getInstance().getUsersInfo(ids,
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infos) {
                        Map<String, TIMUserProfile> profiles = new HashMap<>();
                        for (V2TIMUserFullInfo info : infos) {
                            profiles.put(info.getUserID(), new TIMUserProfile(info));
                        }
                        emitter.onNext(profiles);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        emitter.onError(new IllegalStateException(code + " " + desc));
                    }
                }));
    }

    /** Those of these users who are the logged-in user's friends. */
    public static Observable<Map<String, TIMFriend>> getFriends(List<String> ids) {
        return FriendInfoManager.loadFriendMap().map(friends -> {
            Map<String, TIMFriend> found = new HashMap<>(friends);
            found.keySet().retainAll(ids);
            return found;
        });
    }
}
