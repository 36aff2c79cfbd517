/*
 * Reads a conversation's history from the IM service and hands it on as Rx observables.
 * loadMessages wraps one callback-based history request in an Observable that emits a single list
 * of wrapped messages and completes, or fails with the service's code and description.
 * loadMessagesAt chains such page requests through loadUntil and flatMap, each anchored at the
 * oldest message gathered so far, adding to one shared list. fetch picks the group or one-to-one
 * history call by the conversation's type.
 */
package unnamed;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;

/** A conversation's history from the IM service, newest first, as Rx. */
public class MessageFetcher {
    /** Pages of this many are read while looking for a located message. */
    private static final int LOCATE_PAGE = 50;

    /** Up to count messages older than anchor (null: from the newest). */
    public static Observable<List<TIMMessage>> loadMessages(TIMConversation conversation, TIMMessage anchor, int count) {
        // The request is sent only when the Observable is subscribed, and again on each new
        // subscription.
        return Observable.create(emitter -> fetch(conversation, anchor == null ? null : anchor.v2TIMMessage, count,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> page) {
                        List<TIMMessage> messages = new ArrayList<>();
                        for (V2TIMMessage message : page) {
                            messages.add(new TIMMessage(message));
                        }
                        emitter.onNext(messages);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        emitter.onError(new IllegalStateException(code + " " + desc));
                    }
                }));
    }

    /**
     * The messages from the newest down to the located one, read page by page; an error when the
     * history holds no such message.
     */
    public static Observable<List<TIMMessage>> loadMessagesAt(TIMConversation conversation, TIMMessageLocator locator) {
        return loadUntil(conversation, locator, new ArrayList<>());
    }

    private static Observable<List<TIMMessage>> loadUntil(TIMConversation conversation, TIMMessageLocator locator, List<TIMMessage> loaded) {
        // An empty list asks for the first page from the newest; each later page starts just below
        // the last, oldest, message gathered.
        TIMMessage anchor = loaded.isEmpty() ? null : loaded.get(loaded.size() - 1);
        return loadMessages(conversation, anchor, LOCATE_PAGE).flatMap(page -> {
            for (TIMMessage message : page) {
                loaded.add(message);
                // The located message is added before the check, so the emitted list ends with it.
                if (locator.checkEquals(message)) {
                    return Observable.just(loaded);
                }
            }
            // A page shorter than 50 means no older messages remain. If exactly 50 remain, one
            // more request comes back empty, and that ends the search with the error.
            if (page.size() < LOCATE_PAGE) {
                return Observable.error(new NoSuchElementException("message not found"));
            }
            return loadUntil(conversation, locator, loaded);
        });
    }

    private static void fetch(TIMConversation conversation, V2TIMMessage anchor, int count,
                              V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (conversation.getType() == TIMConversationType.Group) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(conversation.getPeer(), count, anchor, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(conversation.getPeer(), count, anchor, callback);
        }
    }
}
