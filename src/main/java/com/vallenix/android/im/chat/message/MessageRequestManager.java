/*
 * Manages one conversation's message traffic for a chat screen: sending, resending, revoking,
 * deleting and paging through history. Sends run one at a time through RxJava on the io scheduler
 * and report each result on the main thread, with failures folded into the message rather than the
 * stream. History loads share the cachedMessages list and the loading flag: createLoadObserver
 * raises the flag on subscribe, clears it on either outcome, deduplicates each new batch against
 * the cache, appends it and hands converted messages to the caller. A load anchored on a locator
 * first asks the SDK for messages at that point, and on failure falls back to a server-reported
 * position count.
 */
package com.vallenix.android.im.chat.message;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.im.data.message.EmoticonMessage;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.ImageMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AccountManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ClickConsumer;
import unnamed.ConversationTypes;
import unnamed.CollectionUtils;
import io.reactivex.SingleEmitter;
import unnamed.ImApi;
import io.reactivex.schedulers.Schedulers;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.disposables.Disposable;
import unnamed.MessageConverter;
import unnamed.MessageFetcher;
import unnamed.MessageTracker;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.ObservableSource;
import androidx.core.util.Pair;
import io.reactivex.SingleSource;
import io.reactivex.Observer;
import unnamed.VoiceFiles;

public class MessageRequestManager {

    /**
     * Every raw message that history loads have delivered, after deduplication. Loads append at
     * the end, prependMessage inserts at the front, and loadOlderMessages takes the last element
     * as the anchor for the next page.
     */
    public final List<TIMMessage> cachedMessages = new LinkedList<>();
    public final LifecycleOwner lifecycle;
    public final TIMConversation conversation;
    /**
     * True from the moment a load observer is subscribed until it succeeds or fails. Both load
     * methods return without doing anything while it is set, so only one load runs at a time.
     */
    public boolean loading;

    public MessageRequestManager(LifecycleOwner lifecycle, TIMConversation conversation) {
        this.lifecycle = lifecycle;
        this.conversation = conversation;
    }

    /**
     * 发消息失败，重发消息
     */
    public static Message resendMessage(Message message) {
        // Builds a fresh Message rather than reusing the failed one. Types 1 and 7 become a new
        // text message built from the summary, with copyFrom called on the failed SDK message, and
        // the result is converted back.
        if (message.getType() == 1 || message.getType() == 7) {
            TIMMessage timMessage = new TIMMessage(V2TIMManager.getMessageManager().createTextMessage(message.getSummary().toString()));
            timMessage.copyFrom(message.getTimMessage());
            return MessageConverter.convert(timMessage);
        } else if (message.getType() == 3) {
            V2TIMSoundElem soundElem = message.getTimMessage().v2TIMMessage.getSoundElem();
            // A voice message is only rebuilt when its sound file path contains
            // VoiceFiles.VOICE_DIR. Any other path, or a missing sound element, shows a toast and
            // returns null, so callers must handle null.
            if (soundElem != null && soundElem.getPath().contains(VoiceFiles.VOICE_DIR)) {
                return new VoiceMessage(soundElem.getDuration(), soundElem.getPath(), 3);
            } else {
                ToastUtils.showShort("老版本app生成的语音消息无法重发");
                return null;
            }
        } else if (message.getType() == 2) {
            V2TIMImageElem imageElem = message.getTimMessage().v2TIMMessage.getImageElem();
            // Image and file resends rebuild the message from the local path of the original
            // element, plus the file name for type 5.
            return new ImageMessage(imageElem.getPath(), false, 2);
        } else if (message.getType() == 5) {
            V2TIMFileElem fileElem = message.getTimMessage().v2TIMMessage.getFileElem();
            return new FileMessage(fileElem.getPath(), fileElem.getFileName(), 5);
        } else if (message.getType() == 27) {
            // Type 27 relies on the message being an EmoticonMessage; the same emoticon is wrapped
            // in a new instance.
            return new EmoticonMessage(((EmoticonMessage) message).getEmoticon());
        }
        // Any other type falls through to a toast and null.
        ToastUtils.showShort("暂不支持重发该消息类型");
        return null;
    }

    /**
     * Passes null for both arguments of the SDK read call; it runs after every successful history
     * load.
     */
    public void markConversationRead() {
        conversation.setReadMessage(null, null);
    }

    /**
     * 删除丢弃消息
     */
    public void deleteMessage(Message msg) {
        // Deletes the one underlying SDK message with no callback, so failures are not reported
        // here; cachedMessages is not changed.
        conversation.deleteMessages(Collections.singletonList(msg.getTimMessage()), null);
    }

    /**
     * 撤回消息
     */
    public void revokeMessage(final Message message) {
        conversation.revokeMessage(message.getTimMessage(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        // Error 10031 gets its own toast text; every other code is shown with the
                        // numeric code appended.
                        if (code == 10031) {
                            ToastUtils.showShort("发送时间超过两分钟的消息，不能被撤回");
                        } else {
                            ToastUtils.showShort("撤回消息失败 " + code);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // After the SDK revoke succeeds, the revoke is reported to the server API
                        // with the conversation type, the current user id and the message's SDK
                        // sequence number as message_id.
                        HashMap<String, String> params = new HashMap<>();
                        String peerId = conversation.getPeer();
                        int type = ConversationTypes.toValue(conversation.getType());
                        params.put("conversation_type", String.valueOf(type));
                        params.put("from_identifier", String.valueOf(AccountManager.getInstance().getUserId()));
                        // When ConversationTypes maps the type to 1 the peer id is sent as
                        // group_id, otherwise as to_identifier, so the server receives exactly one
                        // of the two keys.
                        if (type == 1) {
                            params.put("group_id", peerId);
                        } else {
                            params.put("to_identifier", peerId);
                        }
                        params.put("message_id", String.valueOf(message.getTimMessage().getSeq()));
                        // The result of this report is ignored and its errors are dropped.
                        ImApi.getInstance().revokeMessage(params).subscribe(rsp -> { }, throwable -> { });
                    }
                }
        );
    }

    /**
     * 发消息
     */
    public void sendMessages(List<Message> messages, final Consumer<Message> listener) {
        // Empty input returns without subscribing, so the listener is never called.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        // concatMapSingle waits for each send to finish before starting the next, so the send
        // order matches the list order. Sends start on the io scheduler, and the listener runs on
        // the main thread once per message, bound to the lifecycle through BaseObserver.
        Observable.fromIterable(messages)
                .concatMapSingle(message -> sendMessageObservable(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Message>(lifecycle) {
                    @Override
                    public void onSuccess(Message message) {
                        listener.accept(message);
                    }
                });
    }

    private SingleSource<Message> sendMessageObservable(Message message) throws Exception {
        // The Single defers the SDK send until subscription, which is what lets concatMapSingle
        // run sends strictly one after another.
        return Single.create(emitter -> sendMessage(message, emitter));
    }

    private void sendMessage(final Message message, final SingleEmitter<Message> emitter) throws Exception {
        conversation.sendMessage(message.getTimMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int errorCode, String errorDescription) {
                // 消息发送失败
                message.setSendFail(true);
                if (errorCode == 80001) {
                    // 消息被后台拒绝(一般为屏蔽字、脏字)，告知用户消息中可能包含屏蔽字
                    message.setErrorMsg("内容含有敏感词");
                }
                // A failed send still completes the Single with onSuccess and carries the sendFail
                // flag. One failure therefore does not end the stream, and later messages in the
                // batch are still sent.
                emitter.onSuccess(message);
                MessageTracker.trackSendFail(message, "normal", errorCode, errorDescription);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                // 消息发送成功
                //消息msg是所要发送的消息体
                message.setTimMessage(msg);
                message.setSendFail(false);
                message.setErrorMsg(null);
                emitter.onSuccess(message);
                MessageTracker.trackSendSuccess(message, "normal");
            }
        });
    }

    /**
     * 加载历史消息
     */
    public void loadHistory(
            MessageLocatorExt messageLocator,
            final ClickConsumer<List<Message>, Boolean> consumer) {
        // Returns silently while another load is in flight; the caller gets no callback.
        if (loading) {
            return;
        }
        // hasMore starts true and only changes on the locator path, where unwrapLoadResult copies
        // the flag from loadMessagesAround. A plain load of 20 messages with a null anchor always
        // reports true.
        final AtomicBoolean hasMore = new AtomicBoolean(true);
        (messageLocator != null
                ? loadMessagesAround(conversation, messageLocator)
                .map(el -> unwrapLoadResult(hasMore, el))
                : MessageFetcher.loadMessages(conversation, null, 20))
                .subscribe(createLoadObserver(list -> deliverResult(consumer, hasMore, list)));
    }

    public void loadOlderMessages(final Consumer<List<Message>> consumer) {
        if (loading)
            return;
        // An empty cache passes null as the anchor, otherwise the last cached message, and asks
        // for 20 messages. The observer then appends the batch to the end of the cache, which
        // becomes the next anchor.
        MessageFetcher.loadMessages(
                conversation,
                cachedMessages.size() == 0 ? null : cachedMessages.get(cachedMessages.size() - 1),
                20).subscribe(createLoadObserver(consumer));
    }

    /**
     * Observer shared by both load paths. It owns the cache updates, so the consumer only sees
     * converted messages that were not already cached.
     */
    public final Observer<List<TIMMessage>> createLoadObserver(final Consumer<List<Message>> consumer) {
        return new BaseObserver<List<TIMMessage>>(this.lifecycle) {
            @Override
            public void onFailure(int code, Throwable e) {
                loading = false; // Must set loading to false, or the load history will stuck.
                super.onFailure(code, e);
            }

            @Override
            public void onSuccess(List<TIMMessage> tims) {
                loading = false;
                markConversationRead();
                // Deduplication runs before appending, so a page that overlaps the cache adds only
                // unseen messages.
                List<TIMMessage> newList = mergeMessages(tims, cachedMessages);
                cachedMessages.addAll(newList);
                consumer.accept(convertMessages(newList));
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The flag is raised after BaseObserver's own subscribe handling and before any
                // item reaches onSuccess.
                loading = true;
            }
        };
    }

    private static void deliverResult(ClickConsumer<List<Message>, Boolean> consumer, AtomicBoolean hasMore, List<Message> list) {
        consumer.accept(list, hasMore.get());
    }

    /**
     * Runs inside the stream's map, so the flag is set before the list reaches the observer and
     * deliverResult reads it.
     */
    private static List<TIMMessage> unwrapLoadResult(AtomicBoolean hasMore, Pair<List<TIMMessage>, Boolean> el) throws Exception {
        hasMore.set(el.second);
        return el.first;
    }

    /**
     * 将 TIMMessage 转换为 Message，忽略无法转换的消息
     */
    public static List<Message> convertMessages(List<TIMMessage> timMessages) {
        // Messages for which MessageConverter returns null are dropped, so the result can be
        // shorter than the input and indices do not line up.
        List<Message> messages = new ArrayList<>();
        for (TIMMessage timMessage : timMessages) {
            Message message = MessageConverter.convert(timMessage);
            if (message != null) {
                messages.add(message);
            }
        }
        return messages;
    }

    /**
     * 根据【已经加载的消息】从下到上，和【新加载消息】的从上到下，合并消息，因为两部分消息可能重叠，去掉重复的部分
     */
    public static List<TIMMessage> mergeMessages(List<TIMMessage> newMessage, List<TIMMessage> oldMessage) {
        // The new batch is the list that gets filtered; the old messages are only used for
        // comparison.
        return removeDuplicateMessages(newMessage, oldMessage);
    }

    /**
     * 去重
     *
     * @param cachedMessages 待去重的消息
     * @param pullMessages   用于比对的消息，只比对末尾最多 20 条
     * @return cachedMessages 中删除掉与 pullMessages 重复以及自身重复的消息
     */
    public static List<TIMMessage> removeDuplicateMessages(List<TIMMessage> cachedMessages, List<TIMMessage> pullMessages) {
        // 如果收到很多消息，就不用去重了
        if (cachedMessages.size() > 20) {
            return cachedMessages;
        }
        if (CollectionUtils.isEmpty(cachedMessages)) {
            cachedMessages = Collections.emptyList();
        }
        if (CollectionUtils.isEmpty(pullMessages)) {
            pullMessages = Collections.emptyList();
        }
        // Only the last 20 or fewer comparison messages are checked. With 35 old messages,
        // checkTimes is 20 and the sublist covers indices 15 to 34. With 0 the sublist is empty
        // and only duplicates inside the batch are removed.
        int pullSize = pullMessages.size();
        int checkTimes = Math.min(20, pullSize);
        List<TIMMessage> newestCheckMessages = checkTimes > 0 ? pullMessages.subList(pullSize - checkTimes, pullSize) : Collections.emptyList();
        List<TIMMessage> retRaw = new ArrayList<>();
        for (TIMMessage timMessage : cachedMessages) {
            TIMMessageLocator timMessageLocator = timMessage.getMessageLocator();
            boolean equal = false;
            for (TIMMessage checkMessage : newestCheckMessages) {
                // Equality is by SDK message locator, not object identity.
                if (checkMessage.checkEquals(timMessageLocator)) {
                    equal = true;
                    break;
                }
            }
            if (!equal) {
                // Checks against messages already kept, so a duplicate inside the batch keeps only
                // its first occurrence.
                for (TIMMessage existMessage : retRaw) {
                    if (existMessage.checkEquals(timMessageLocator)) {
                        equal = true;
                        break;
                    }
                }
            }
            if (!equal) {
                retRaw.add(timMessage);
            }
        }
        return retRaw;
    }

    public static Observable<Pair<List<TIMMessage>, Boolean>> loadMessagesAround(
            final TIMConversation conversation, MessageLocatorExt messageKey) {
        // hasMore stays true when the SDK can load around the locator. The fallback sets it false,
        // and only sliceUntilLocator can set it back.
        AtomicBoolean hasMore = new AtomicBoolean(true);
        final TIMMessageLocator locator = messageKey.timMessageLocator();
        // toLoadResult runs after whichever branch produced the list, so the pair carries the
        // flag's final value.
        return MessageFetcher.loadMessagesAt(conversation, locator)
                .onErrorResumeNext((Throwable e) -> fallbackOnLocateError(hasMore, messageKey, conversation, locator, e))
                .map(list -> toLoadResult(hasMore, list));
    }

    private static ObservableSource<List<TIMMessage>> fallbackOnLocateError(
            AtomicBoolean hasMore, MessageLocatorExt messageKey,
            TIMConversation conversation, TIMMessageLocator locator,
            Throwable e) throws Exception {
        // Any error from the locator lookup takes this branch. The server's response is then used
        // as a count of messages to load.
        hasMore.set(false);
        return ImApi.getInstance().getMessagePosition(
                messageKey.getConversationId(),
                messageKey.getMsgIdInDb())
                .flatMap(msgCount -> fetchUntilLocator(conversation, locator, hasMore, msgCount));
    }

    private static ObservableSource<List<TIMMessage>> fetchUntilLocator(
            TIMConversation conversation, TIMMessageLocator locator,
            AtomicBoolean hasMore, BaseRsp<Integer> rsp) throws Exception {

        // Loads rsp.getData() messages with a null anchor, the same starting point as a first
        // page.
        return MessageFetcher
                .loadMessages(conversation, null, rsp.getData())
                .flatMap(list -> sliceUntilLocator(locator, hasMore, list));
    }

    private static ObservableSource<List<TIMMessage>> sliceUntilLocator(
            TIMMessageLocator locator, AtomicBoolean hasMore,
            List<TIMMessage> list) throws Exception {
        // Example: with 50 loaded messages and the locator matching index 12, the first 13 are
        // returned and hasMore becomes true. With no match the whole list is returned and hasMore
        // stays false.
        for (int i = 0; i < list.size(); i += 1) {
            if (locator.checkEquals(list.get(i))) {
                hasMore.set(true);
                return Observable.just(list.subList(0, i + 1));
            }
        }
        return Observable.just(list);
    }

    private static Pair<List<TIMMessage>, Boolean> toLoadResult(AtomicBoolean hasMore, List<TIMMessage> list) throws Exception {
        return new Pair<>(list, hasMore.get());
    }

    /**
     * Inserts at index 0, the end opposite to where loads append, and neither touches the loading
     * flag nor runs deduplication.
     */
    public void prependMessage(TIMMessage timMessage) {
        cachedMessages.add(0, timMessage);
    }

}
