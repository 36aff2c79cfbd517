/*
 * Wraps the SDK's V2 conversation manager in RxJava Observables and plain callbacks, turning each
 * V2TIMConversation into a TIMConversation. SDK callbacks are bridged into emitters: a success
 * emits and then completes, and an error becomes an IllegalStateException carrying the code and
 * description. The full conversation list is fetched as a recursive chain of pages that share one
 * growing list. That list is split into single conversations once the SDK reports the last page.
 */
package com.tencent.imsdk;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The entry of the app's IM layer: conversations, over the SDK's V2 API. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public Observable<TIMConversation> getConversation(TIMConversationType type, String peer) {
        // fromCallable defers building the conversation until subscription, so each subscriber
        // gets its own object.
        return Observable.fromCallable(() -> new TIMConversation(type, peer));
    }

    /** Each of the logged-in user's conversations, read page by page, in the SDK's order. */
    public Observable<TIMConversation> getConversationList() {
        // The page chain emits the finished list once, and flatMapIterable then emits its elements
        // one by one. An error on any page fails the whole stream before any conversation is
        // emitted.
        return page(0, new ArrayList<>()).flatMapIterable(list -> list);
    }

    /**
     * Asks the SDK for up to 100 conversations starting at nextSeq and appends them to read. While
     * the result is not finished, it recurses with the returned next sequence and the same list.
     * For example, if the SDK fills each page, 230 conversations take three requests (100, 100,
     * 30) and give one emitted list of 230.
     */
    private Observable<List<TIMConversation>> page(long nextSeq, List<TIMConversation> read) {
        return Observable.<V2TIMConversationResult>create(emitter -> V2TIMManager.getConversationManager()
                .getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        emitter.onError(new IllegalStateException(code + " " + desc));
                    }
                })).flatMap(result -> {
                    for (V2TIMConversation conversation : result.getConversationList()) {
                        read.add(new TIMConversation(conversation));
                    }
                    return result.isFinished() ? Observable.just(read) : page(result.getNextSeq(), read);
                });
    }

    /** Deletes the conversation (its SDK id) with its messages for the logged-in user: true once done. */
    public Observable<Boolean> deleteConversation(TIMConversationType type, String conversationId) {
        // Nothing is sent until subscription, and each subscription sends its own delete request
        // to the SDK.
        return Observable.create(emitter -> V2TIMManager.getConversationManager().deleteConversation(conversationId,
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        emitter.onError(new IllegalStateException(code + " " + desc));
                    }
                }));
    }

    /** The conversations of these ids (V2Utils.toConversationId) that hold messages of the logged-in user. */
    public void getConversationList(List<String> conversationIds, TIMValueCallBack<List<TIMConversation>> callback) {
        // Unlike the Observable methods, this passes the SDK's error code and description to the
        // callback unchanged. It builds the wrapped list only on success, keeping the SDK's order.
        V2TIMManager.getConversationManager().getConversationList(conversationIds,
                new V2TIMValueCallback<List<V2TIMConversation>>() {
                    @Override
                    public void onSuccess(List<V2TIMConversation> conversations) {
                        List<TIMConversation> list = new ArrayList<>();
                        for (V2TIMConversation conversation : conversations) {
                            list.add(new TIMConversation(conversation));
                        }
                        callback.onSuccess(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
    }
}
