package com.tencent.imsdk;

import io.reactivex.Observable;

/** The entry of the app's IM layer: conversations, over the SDK's V2 API. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public Observable<TIMConversation> getConversation(TIMConversationType type, String peer) {
        return Observable.fromCallable(() -> new TIMConversation(type, peer));
    }
}
