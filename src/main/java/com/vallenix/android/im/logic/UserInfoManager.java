package com.vallenix.android.im.logic;

import com.tencent.imsdk.TIMUserProfile;

import unnamed.AccountManager;

/** The signed-in user as the chat shows him: his IM profile once it is loaded, his id and name. */
public class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private TIMUserProfile userInfo;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The IM profile (nickname, avatar), null until the IM login has loaded it. */
    public TIMUserProfile getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TIMUserProfile userInfo) {
        this.userInfo = userInfo;
    }

    /** The app account's nickname, shown while there is no IM profile. */
    public String getDefaultName() {
        return AccountManager.getInstance().getNickname();
    }

    public String getUserId() {
        return String.valueOf(AccountManager.getInstance().getUserId());
    }
}
