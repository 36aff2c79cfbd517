/*
 * Holds the chat state behind one screen: the shown message list, the conversation, and the queue,
 * agent and visitor info attached to outgoing messages. initConversation logs in and fetches the
 * conversation on the io scheduler. On the main thread it registers listeners, loads the first
 * page of up to 100 messages and binds the chat. After that, sending, receiving, paging and
 * removal all change the shared list and notify the view's adapter. Appends, prepends and removals
 * are posted through AppExecutor. File attachments download into a per-user cache and are tracked
 * per message, and everything registered is released on the owner's ON_DESTROY.
 */
package com.vallenix.android.kefu.chat;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dalrovel.android.chushi.AppConfig;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.AppExecutor;
import com.vallenix.android.common.AppRuntime;
import com.vallenix.android.kefu.CauseException;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.AgentIdentityInfo;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.QueueIdentityInfo;
import com.hyphenate.helpdesk.model.ToCustomServiceInfo;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.hyphenate.util.EMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import unnamed.AccountManager;
import unnamed.AppLogger;
import unnamed.AppLoggerHelper;
import unnamed.FileDownloader;
import unnamed.FileOpenUtils;
import unnamed.Router;

public class ChatPresenter implements AppLogger, LifecycleObserver {

    public final Context context;
    public final ChatView view;
    /**
     * Set by initConversation; every send method addresses its message to this account.
     */
    public String imAccount;
    /**
     * Null until onConversationReady; before then loadMessages returns an empty list and
     * recallMessage skips the stored removal.
     */
    public Conversation conversation;
    /**
     * Shared with the adapter. New messages are appended at the end and older pages are inserted
     * at index 0. Being copy-on-write, the loops in removeMessagesFrom and removeMessageById walk
     * a snapshot while removals happen.
     */
    public final List<Message> messages = new CopyOnWriteArrayList<>();
    /**
     * Attached by dispatchMessage. Agent info takes precedence over queue info, and visitor info
     * is added whenever it is set.
     */
    public QueueIdentityInfo queueInfo;
    public AgentIdentityInfo agentInfo;
    public VisitorInfo visitorInfo;
    /**
     * Added in onConversationReady and removed in onDestroy; command messages from this listener
     * are only logged.
     */
    public final ChatManager.MessageListener chatMessageListener = new ChatManager.MessageListener() {
        @Override
        public void onMessage(List<Message> receivedMessages) {
            logInfo("onMessage: " + receivedMessages.size());
            for (Message kefuMessage : receivedMessages) {
                // Messages for which EasemobHelper.hiddenReason returns something are not shown. Any row
                // already in the list with the same id is removed instead.
                if (EasemobHelper.hiddenReason(kefuMessage) == null) {
                    publishMessage(kefuMessage);
                } else {
                    removeMessageById(kefuMessage.messageId());
                }
            }
        }

        @Override
        public void onCmdMessage(List<Message> cmdMessages) {
            logInfo("onCmdMessage: " + cmdMessages.size());
        }

        @Override
        public void onMessageStatusUpdate() {

        }

        @Override
        public void onMessageSent() {

        }


    };

    /**
     * Only command messages are handled. A "synccate" action sets categoryPending from the
     * "categorypending" attribute, which defaults to false, and while it is pending sendMessage
     * refuses to send.
     */
    public final EMMessageListener emMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            logInfo("app cmd received: " + messages.size());
            for (EMMessage message : messages) {
                EMCmdMessageBody body = (EMCmdMessageBody) message.getBody();
                if ("synccate".equals(body.action())) {
                    boolean categoryPending = message.getBooleanAttribute("categorypending", false);
                    setCategoryPending(categoryPending);
                }
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage emMessage, Object change) {

        }

    };

    /**
     * Added once the conversation is ready and removed in onDestroy.
     */
    public final ChatManager.VisitorWaitListener visitorWaitListener;
    /**
     * Keyed by the Message object, so lookups rely on Message's equals and hashCode. An entry
     * stays after its download ends and keeps the final progress and failed flag.
     */
    public final Map<Message, DownloadObserver> fileDownloads = new HashMap<>();
    /**
     * Reset to false each time a conversation becomes ready.
     */
    public boolean categoryPending = false;
    /**
     * Disposed in onDestroy, so a login result that arrives late does not reach a destroyed view.
     */
    private Disposable initDisposable;


    /**
     * Observing the owner's lifecycle is what makes onDestroy run; the view is also handed to the
     * wait listener.
     */
    public ChatPresenter(Context context, LifecycleOwner owner, ChatView view) {
        this.context = context;
        this.view = view;
        visitorWaitListener = new QueueWaitListener(this, view);
        owner.getLifecycle().addObserver(this);
    }

    /**
     * A non-zero reference id fails the chain with a CauseException, which onInitError reports; a
     * zero id fetches the conversation for the account.
     */
    public static Conversation getConversation(final String category, Integer kefuReferenceId) throws Exception {
        if (kefuReferenceId != 0) {
            throw new CauseException(kefuReferenceId);
        }
        return ChatClient.getInstance().chatManager().getConversation(category);
    }

    /**
     * Runs on the main thread. Listeners come first, then the initial page, which is filtered, put
     * at index 0, refreshed and scrolled to the end. Then come the wait listener, bindChat and the
     * category reset. afterInit runs last, so a greeting or order card lands after the loaded
     * history.
     */
    private void onConversationReady(String category, Runnable afterInit, Conversation conversation) throws Exception {
        this.conversation = conversation;
        logInfo("init succ");
        ChatClient.getInstance().chatManager().addMessageListener(chatMessageListener);
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
        // A null anchor loads the first page of up to 100 messages, already reversed by
        // loadMessages.
        List<Message> arr = loadMessages(null, 100);
        filterMessages(arr);
        messages.addAll(0, arr);
        view.getAdapter().notifyDataSetChanged();
        view.scrollToBottom();
        ChatClient.getInstance().chatManager().addVisitorWaitListener(visitorWaitListener);
        ChatClient.getInstance().chatManager().bindChat(category);
        setCategoryPending(false);
        view.hideLoading();
        if (afterInit != null) {
            afterInit.run();
        }
    }

    /**
     * For a CauseException the toast and the log show its code and message, such as "errorCode:5,
     * errorMessage:..."; any other error shows a generic tip. Either way the view then gets the
     * error, and ChatActivity closes the screen from its dialog.
     */
    private void onInitError(Throwable throwable) throws Exception {
        String tip;
        if (throwable instanceof CauseException) {
            tip = String.format("errorCode:%s, errorMessage:%s", ((CauseException) throwable).getErrCode(),
                    ((CauseException) throwable).getErrMessage());
            ToastUtils.showShort(tip);
            logError("kefu", String.format("init %s", tip));
        } else {
            tip = "init fail";
            ToastUtils.showShort(tip);
            logError("kefu", String.format("init error %s", throwable.getMessage()));
        }
        throwable.printStackTrace();
        view.showInitError(throwable);
    }

    public void logInfo(String log) {
        AppLoggerHelper.logDebug(this, "kefu", log);
    }

    /**
     * Logged at warn level, since no separate error level is used.
     */
    public void logError(String tag, String log) {
        logWarn(tag, log);
    }

    @Override
    public void logWarn(String tag, String log) {
        AppLoggerHelper.logWarn(this, tag, log);
    }

    @Override
    public void logDebug(String tag, String log) {
        AppLoggerHelper.logDebug(this, tag, log);
    }

    @Override
    public String getDebugTag() {
        return AppLoggerHelper.getDebugTag(this);
    }

    /**
     * Must run on the main thread; loadMoreMessages reaches it through AppExecutor.
     */
    private void prependMessages(List<Message> ms) {
        messages.addAll(0, ms);
        view.getAdapter().notifyItemRangeInserted(0, ms.size());
    }

    /**
     * The index is found before removal so the adapter learns the exact position. A message that
     * is already gone, for example after an earlier posted removal, is ignored.
     */
    private void removeMessage(Message message) {
        if (!messages.contains(message)) {
            return;
        }
        int index = messages.indexOf(message);
        messages.remove(message);
        view.getAdapter().notifyItemRemoved(index);

    }

    /**
     * Results are only logged; the row was shown before sending started.
     */
    private void onSendResult(Integer code) throws Exception {
        logInfo("send message ret: " + code);
    }

    private void onSendError(Throwable throwable) throws Exception {
        logInfo("send message fail");
    }

    /**
     * start is taken before adding. With 10 rows and 2 new ones, this notifies an insert of 2 at
     * position 10.
     */
    private void appendMessages(List<Message> ms) {
        int start = messages.size();
        messages.addAll(ms);
        view.getAdapter().notifyItemRangeInserted(start, ms.size());
        view.scrollToBottom();
    }

    /**
     * The code is the download progress, passed on as the view's second argument.
     */
    private void onFileDownloadResult(Message message, Integer code) {
        view.onMessageUpdated(message, code);
    }

    public List<Message> getMessages() {
        return messages;
    }

    /**
     * Without a logged-in user, routes to login and returns before any state changes. Otherwise
     * category becomes the account all later messages are addressed to. An empty queue or agent
     * is cleared, so that info is not attached.
     */
    public void initConversation(String category, String queue, String agent, final Runnable afterInit) {
        logInfo("init start");
        // The loading shown here is hidden in onConversationReady, or dismissed by the view's
        // showInitError after a failure.
        view.showLoading();
        final User user = AccountManager.getInstance().getCurrentUser();
        if (user == null) {
            Router.getInstance().openUrl(context, "/login/router");
            return;
        }
        this.imAccount = category;
        // Saved before login finishes, so the history points at this account even when init later
        // fails.
        KefuHistory.saveAccount(category);
        visitorInfo = ContentFactory.createVisitorInfo(null);
        // The nickname is derived from the user id, and the description carries the app version.
        visitorInfo.nickName(KefuLogin.visitorName(AppRuntime.getInstance().getUserId()))
                .phone(user.getPhone())
                .email(user.getEmail())
                .description("AppVersion:" + AppConfig.getInstance().getVersionName());
        if (TextUtils.isEmpty(queue)) {
            queueInfo = null;
        } else {
            queueInfo = ContentFactory.createQueueIdentityInfo(null);
            queueInfo.queueName(queue);
        }
        if (TextUtils.isEmpty(agent)) {
            agentInfo = null;
        } else {
            agentInfo = ContentFactory.createAgentIdentityInfo(null);
            agentInfo.agentName(agent);
        }

        // debugMode is a static field, so SDK debug logging stays on for the whole process.
        EMLog.debugMode = true;
        // A non-zero reference id fails inside getConversation, and this subscription is held so
        // that onDestroy can cancel it.
        initDisposable = new KefuLogin().login(context, AppRuntime.getInstance().getUserId())
                .map(kefuReferenceId -> getConversation(category, kefuReferenceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversation -> onConversationReady(category, afterInit, conversation),
                        this::onInitError);

    }

    public void sendText(String text) {
        sendMessage(Message.createTxtSendMessage(text, imAccount));
    }

    public void sendImage(String imagePath) {
        sendMessage(Message.createImageSendMessage(imagePath, true, imAccount));
    }

    /** Sends the choice of a menu that the service sent: its text with the menu item's id. */
    public void sendMenuChoice(String menuId, String text) {
        Message message = Message.createTxtSendMessage(text, imAccount);
        Map<String, String> map1 = new HashMap<>();
        map1.put("menuid", menuId);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("choice", map1);
        // The attribute is {"choice":{"menuid":menuId}} under the key msgtype. For menuId "12" and
        // the text "Refund", that text goes out with msgtype {"choice":{"menuid":"12"}}.
        message.setAttribute("msgtype", new JSONObject(map2));
        sendMessage(message);
    }

    /**
     * The card is a text message whose text is the title, with the order content attached. The
     * price uses two decimals in the default locale, so 12.5 becomes "12.50￥".
     */
    public void sendOrderInfo(ChatActivity.OrderInfo info) {
        OrderInfo orderInfo = ContentFactory.createOrderInfo(null);
        orderInfo
                .title(info.title)
                .price(String.format("%.2f￥", info.price))
                .imageUrl(info.imgUrl)
                .itemUrl(info.productUrl);
        Message message = Message.createTxtSendMessage(info.title, imAccount);
        message.addContent(orderInfo);
        sendMessage(message);
    }

    /**
     * Passes false, so the transfer goes out even while a category choice is pending.
     */
    public void sendTransferToKefu(ToCustomServiceInfo info) {
        dispatchMessage(Message.createTranferToKefuMessage(imAccount, info), false);
    }

    public final void sendMessage(Message message) {
        dispatchMessage(message, true);
    }

    /**
     * While a category is pending and checking applies, the message is dropped with a toast and is
     * neither shown nor sent. Otherwise it is shown before the send completes, and a failed send
     * is only logged, so the row stays.
     */
    public final void dispatchMessage(Message message, boolean checkCategory) {
        if (checkCategory && categoryPending) {
            ToastUtils.showShort("请选择咨询类别");
            return;
        }
        if (agentInfo != null) {
            message.addContent(agentInfo);
        } else if (queueInfo != null) {
            message.addContent(queueInfo);
        }
        if (visitorInfo != null) {
            message.addContent(visitorInfo);
        }
        publishMessage(message);
        KefuMessages.send(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSendResult, this::onSendError);
    }

    /**
     * Listener removal and unbindChat run only when the helpdesk chat manager exists. Every
     * download still holding a disposable is disposed, and then the map is cleared.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (initDisposable != null) {
            initDisposable.dispose();
        }
        if (ChatClient.getInstance().chatManager() != null) {
            ChatClient.getInstance().chatManager().removeMessageListener(chatMessageListener);
            ChatClient.getInstance().chatManager().removeVisitorWaitListener(visitorWaitListener);
            ChatClient.getInstance().chatManager().unbindChat();
        }
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        for (DownloadObserver obs : fileDownloads.values()) {
            if (obs.disposable != null) {
                obs.disposable.dispose();
            }
        }
        fileDownloads.clear();
    }

    /**
     * The load runs on the caller's thread and only the list change is posted. The anchor is the
     * current first row's id, and a call does nothing when the list or the loaded page is empty.
     */
    public void loadMoreMessages() {
        if (messages.isEmpty()) {
            return;
        }
        String anchor = messages.get(0).messageId();
        List<Message> ms = loadMessages(anchor, 25);
        if (ms.isEmpty()) {
            return;
        }
        AppExecutor.getInstance().post(() -> prependMessages(ms));
    }

    /**
     * Works in place and uses the same hidden rule as the receive listener.
     */
    public void filterMessages(List<Message> list) {
        list.removeIf(message -> EasemobHelper.hiddenReason(message) != null);
    }

    /**
     * Removes each row whose time in seconds is at or after threshold: with threshold 1000, rows
     * at 1000 and 1001 go and a row at 999 stays. Each removal is posted on its own.
     */
    public void removeMessagesFrom(int threshold) {
        for (Message message : messages) {
            if (EasemobHelper.timeSeconds(message) >= threshold) {
                AppExecutor.getInstance().post(() -> removeMessage(message));
            }
        }
    }

    public final void removeMessageById(String messageId) {
        // Removes every row with this id, each through the main-thread poster. Rows without an id
        // are skipped.
        for (Message kefuMessage : messages) {
            if (!TextUtils.isEmpty(kefuMessage.messageId())) {
                if (messageId.equals(kefuMessage.messageId())) {
                    AppExecutor.getInstance().post(() -> removeMessage(kefuMessage));
                }
            }
        }
    }

    /**
     * The message leaves the stored conversation first, when there is one, and then every list row
     * with its id.
     */
    public void recallMessage(Message message) {
        if (conversation != null) {
            conversation.removeMessage(message.messageId(), true);
        }
        removeMessageById(message.messageId());
    }

    /**
     * The score is sent as its decimal string. The callback gets true on success and false on an
     * SDK error or a thrown exception.
     */
    public void sendEvaluation(Message message, int score, final Consumer<Boolean> callback) {
        try {
            MessageHelper.sendEvalMessage(message.messageId(), String.valueOf(score), "", new Callback() {
                @Override
                public void onError(int i, String s) {
                    callback.accept(false);
                }

                @Override
                public void onSuccess() {
                    callback.accept(true);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        } catch (Exception e) {
            callback.accept(false);
        }
    }

    public void publishMessage(Message message) {
        publishMessages(Collections.singletonList(message));
    }

    /**
     * Both the list change and the adapter notify happen in the posted task, so the receive
     * listener and dispatchMessage never touch the adapter directly.
     */
    public void publishMessages(final List<Message> ms) {
        AppExecutor.getInstance().post(() -> appendMessages(ms));
    }

    /**
     * Only file messages with a normal file body are handled. A running download for the same
     * message is not restarted, and a failed one has its cache file deleted first. A cache file
     * that has content is opened instead, so a tap after completion opens the file.
     */
    public void downloadFile(Message message) {
        if (message.getType() != Message.Type.FILE || !(message.body() instanceof EMNormalFileMessageBody)) {
            return;
        }
        DownloadObserver existed = fileDownloads.get(message);
        if (existed != null && existed.disposable != null && !existed.disposable.isDisposed()) {
            return;
        }
        EMNormalFileMessageBody body = (EMNormalFileMessageBody) message.body();
        File cacheFile = getCacheFile(message.messageId(), body.getFileName());
        if (existed != null && existed.failed) {
            FileUtils.delete(cacheFile);
        }
        if (!cacheFile.exists() || cacheFile.length() <= 0) {
            // The file is created empty before downloading, and the length check means an empty
            // file is downloaded again rather than opened.
            FileUtils.createOrExistsFile(cacheFile);
            DownloadObserver observer = new DownloadObserver(code -> onFileDownloadResult(message, code));
            fileDownloads.put(message, observer);
            download(body.getRemoteUrl(), cacheFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            FileOpenUtils.openFile(context, cacheFile);
        }
    }

    /** The download's percentages, then its end. */
    private static Observable<Integer> download(String url, File file) {
        // Progress values become items, completion becomes onComplete and an error becomes
        // onError, which map onto DownloadObserver's three outcomes.
        return Observable.create(emitter -> FileDownloader.INSTANCE.download(url, file,
                progress -> {
                    emitter.onNext(progress);
                    return Unit.INSTANCE;
                },
                done -> {
                    emitter.onComplete();
                    return Unit.INSTANCE;
                },
                error -> {
                    emitter.onError(error);
                    return Unit.INSTANCE;
                }));
    }

    /**
     * A download started by this presenter reports its tracked progress, including -1 for failure.
     * Otherwise a non-empty cache file gives 100, and anything else gives null, as do messages
     * that are not files.
     */
    public Integer getFileProgress(Message message) {
        if (message.getType() != Message.Type.FILE || !(message.body() instanceof EMNormalFileMessageBody)) {
            return null;
        }
        DownloadObserver existed = fileDownloads.get(message);
        if (existed != null) {
            return existed.progress;
        }
        EMNormalFileMessageBody body = (EMNormalFileMessageBody) message.body();
        File cacheFile = getCacheFile(message.messageId(), body.getFileName());
        if (cacheFile.exists() && cacheFile.length() > 0) {
            return 100;
        }
        return null;
    }

    /**
     * Layout: external cache dir / kefu / user id / message id / file name, with each of the
     * last two reduced to one path segment.
     */
    public final File getCacheFile(String msgId, String fileName) {
        return new File(Utils.getApp().getExternalCacheDir(), "kefu" + File.separator + AppRuntime.getInstance()
                .getUserId() + File.separator + pathSegment(msgId) + File.separator + pathSegment(fileName));
    }

    /**
     * Keeps only the last name component and maps empty, "." and ".." to "_", so each value stays
     * one directory level. For example, "a/b.pdf" becomes "b.pdf", ".." becomes "_" and null
     * becomes "null".
     */
    private static String pathSegment(String name) {
        String segment = new File(String.valueOf(name)).getName();
        if (segment.isEmpty() || ".".equals(segment) || "..".equals(segment)) {
            return "_";
        }
        return segment;
    }

    /**
     * The page is reversed in place before it is returned; with no conversation yet the result is
     * an empty list.
     */
    public final List<Message> loadMessages(String anchor, int count) {
        List<Message> result = conversation == null ? new ArrayList<>()
                : conversation.loadMessages(anchor, count);
        Collections.reverse(result);
        return result;
    }

    /**
     * Set from "synccate" command messages and reset when a conversation becomes ready.
     */
    public void setCategoryPending(boolean categoryPending) {
        this.categoryPending = categoryPending;
    }

    /**
     * Holds one download's state for getFileProgress and passes each value to the callback. failed
     * stays set after an error, which makes a later onComplete report -1 and lets downloadFile
     * delete the partial file before a retry.
     */
    public static class DownloadObserver implements Observer<Integer> {
        public Disposable disposable;
        public final Consumer<Integer> callback;
        // 0 while downloading, 100 when done, -1 on failure
        public int progress;
        public boolean failed;

        public DownloadObserver(Consumer<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            this.disposable = d;
            this.progress = 0;
        }

        @Override
        public void onNext(@NonNull Integer integer) {
            this.progress = integer;
            callback.accept(integer);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            failed = true;
            progress = -1;
            callback.accept(progress);
        }

        @Override
        public void onComplete() {
            progress = failed ? -1 : 100;
            callback.accept(progress);
        }
    }

    /**
     * Implemented by ChatActivity. onMessageUpdated's second argument carries a download progress
     * code, not a row position.
     */
    public interface ChatView {
        void showLoading();

        void hideLoading();

        RecyclerView.Adapter getAdapter();

        void scrollToBottom();

        void showInitError(Throwable throwable);

        void onMessageUpdated(Message message, int code);

        void openImagePicker();
    }
}
