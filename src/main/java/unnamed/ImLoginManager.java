package unnamed;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vallenix.android.im.logic.UserInfoManager;

/**
 * Logs the app's signed-in user in to IM under his user id (the user signature's source is not in
 * the tree; an empty one is given), keeps his IM profile in UserInfoManager and lets
 * ImMessageManager hear his messages. A visitor who has
 * not signed in gets an error.
 */
public class ImLoginManager {
    private static final ImLoginManager INSTANCE = new ImLoginManager();

    public static ImLoginManager getInstance() {
        return INSTANCE;
    }

    public void login(TIMCallBack callback) {
        if (!AccountManager.getInstance().isLogin()) {
            callback.onError(6014, "not signed in");
            return;
        }
        String userId = String.valueOf(AccountManager.getInstance().getUserId());
        V2TIMManager.getInstance().login(userId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ImMessageManager.getInstance().registerListeners();
                ProfileLoader.loadSelfProfile().subscribe(UserInfoManager.getInstance()::setUserInfo, e -> { });
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }
}
