package com.vallenix.android.kefu.chat;

import android.content.Context;

import com.hyphenate.chat.ChatClient;

import io.reactivex.Observable;

/** Signs the app's user in to the helpdesk as a visitor. */
public class KefuLogin {

    /** The visitor's name for the app's user. */
    public static String visitorName(String userId) {
        return "chushi_" + userId;
    }

    /** 0 once signed in, else the helpdesk's error code. */
    public Observable<Integer> login(Context context, String userId) {
        return Observable.create(emitter -> ChatClient.getInstance().login(visitorName(userId), userId,
                KefuMessages.codeOf(emitter)));
    }
}
