package com.vallenix.android.kefu.chat;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/** The helpdesk's conversations as the chat screen asks them. */
public class KefuMessages {

    /** Whether the conversation with that account has messages to go on with. */
    public static Observable<Boolean> isHistoryValid(String account) {
        return Observable.fromCallable(() -> !ChatClient.getInstance().chatManager().getConversation(account)
                .loadMessages(null, 1).isEmpty());
    }

    /** A callback that hands the emitter 0 on success, else the helpdesk's error code, and ends. */
    static Callback codeOf(ObservableEmitter<Integer> emitter) {
        return new Callback() {
            @Override
            public void onSuccess() {
                emitter.onNext(0);
                emitter.onComplete();
            }

            @Override
            public void onError(int code, String error) {
                emitter.onNext(code);
                emitter.onComplete();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        };
    }

    /** Sends the message: 0 when sent, else the helpdesk's error code. */
    public static Observable<Integer> send(Message message) {
        return Observable.create(emitter -> ChatClient.getInstance().chatManager().sendMessage(message, codeOf(emitter)));
    }
}
