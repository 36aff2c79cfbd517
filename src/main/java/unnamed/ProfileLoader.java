package unnamed;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Collections;

import io.reactivex.Observable;

/** The logged-in IM user's own profile; an error when nobody is logged in or it has none. */
public class ProfileLoader {
    public static Observable<TIMUserProfile> loadSelfProfile() {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            return Observable.error(new IllegalStateException("not logged in"));
        }
        return ProfileApi.getUserProfiles(Collections.singletonList(self), false).map(profiles -> {
            TIMUserProfile profile = profiles.get(self);
            if (profile == null) {
                throw new IllegalStateException("no profile");
            }
            return profile;
        });
    }
}
