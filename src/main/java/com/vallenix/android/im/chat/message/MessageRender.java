/*
 * Drives the message list of one chat screen: it keeps an in-memory list of messages, oldest at
 * index 0, that backs a RecyclerView adapter, and keeps the list, adapter and scroll position in
 * step. initConversation must run first, because it creates the request manager and adapter, sets
 * up layout, spacing and scroll handling, and loads the first page of history. After that, the
 * send methods, the IM listener callbacks and the row action callbacks add, update or remove
 * entries through prependMessages, appendMessage, removeMessage and refreshMessageItem. Each entry
 * stores the timestamp of the message directly above it, and these helpers keep that link correct.
 * Scrolling to the top pulls in older pages.
 */
package com.vallenix.android.im.chat.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.input.emoticon.Emoticon;
import com.vallenix.android.im.chat.subpage.image.ImViewImageFragment;
import com.vallenix.android.im.chat.view_holder.SoundViewHolder;
import com.vallenix.android.im.data.conversation.ConversationConfig;
import com.vallenix.android.im.data.message.EmoticonMessage;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.ImageMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.data.message.TextMessage;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageReceipt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ConversationTypes;
import unnamed.DimensionUtils;
import unnamed.ForwardManager;
import unnamed.ImMessageListener;
import unnamed.ImMessageManager;
import unnamed.ImageDownloader;
import unnamed.MessageAdapter;
import unnamed.MessageConverter;
import unnamed.MessageLocatorWrapper;
import unnamed.MessageItemListener;
import unnamed.MessageListHelper;
import unnamed.MessageRenderHost;
import unnamed.MessagesCallback;
import unnamed.MultiSelectBar;
import unnamed.MessageWrapper;
import unnamed.ReplyTargetController;
import androidx.arch.core.util.Function;
import unnamed.ScrollHelper;
import kotlin.Unit;
import unnamed.UnreadTipHelper;
import unnamed.VoicePlaybackListener;

public class MessageRender implements MessageItemListener, ImMessageListener, VoicePlaybackListener, ImViewImageFragment.ImageActionListener, LifecycleObserver {
    /**
     * Spacings are converted from dp to pixels once, when the class loads; the item decoration in
     * initConversation uses them.
     */
    public static final int itemSpacing = DimensionUtils.dpToPxFloat(13.0F);
    public static final int firstItemTopSpacing = DimensionUtils.dpToPxFloat(18.0F);
    public static final int lastItemBottomSpacing = DimensionUtils.dpToPxFloat(18.0F);
    /**
     * Stays null until initConversation runs, and so does adapter; onNewMessages checks for this.
     */
    public MessageRequestManager requestManager;
    /**
     * Backing list handed to MessageAdapter, oldest message at index 0. Every change here must be
     * followed by the matching adapter notification.
     */
    public final List<Message> messages;
    public final MessageRenderHost callback;
    public MessageAdapter adapter;
    public final RecyclerView recyclerView;
    public final UnreadTipHelper visibleTracker;
    public final MultiSelectBar selectionHelper;
    public final ReplyTargetController messageOperator;
    public final String conversationKey;

    public MessageRender(@NonNull MessageRenderHost callback, @NonNull RecyclerView recyclerView, @NonNull ReplyTargetController messageOperator, @NonNull String conversationKey) {
        this.callback = callback;
        this.recyclerView = recyclerView;
        // A change duration of zero means that notifyItemChanged rebinds (read status, revoke,
        // playback state) show without the default change fade.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        this.visibleTracker = new UnreadTipHelper(recyclerView);
        this.selectionHelper = new MultiSelectBar(callback.getActivity());
        this.messageOperator = messageOperator;
        this.conversationKey = conversationKey;
        this.messages = new ArrayList<>();
    }

    /**
     * The handler returns true once the loaded page is enough. On false, another older page is
     * requested. An empty or null page ends the chain, so the loop stops when history runs out.
     */
    private void handleLoadedMessages(Function<List<Message>, Boolean> handler, List<Message> newMessages) {
        if (CollectionUtils.isEmpty(newMessages)) {
            return;
        }
        prependMessages(newMessages);
        // keep loading older pages until the handler is satisfied
        if (handler != null && !handler.apply(newMessages)) {
            loadMessages(handler);
        }
    }

    /**
     * Returns true only if edit mode was active and has now been left, so a caller can tell
     * whether the event was used.
     */
    public boolean exitSelectionMode() {
        if (adapter != null && adapter.isEditMode()) {
            selectionHelper.hide();
            setAdapterEditMode(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onRevoke(@Nullable View view, @NonNull Message message) {
        requestManager.revokeMessage(message);
        return true;
    }

    @Override
    public void onResend(@NonNull Message message) {
        // A null copy means nothing can be resent, and the original row is left as it is.
        // Otherwise the original is deleted from storage and from the list, and the copy is sent
        // as a new message at the bottom.
        Message resendMessage = MessageRequestManager.resendMessage(message);
        if (resendMessage != null) {
            requestManager.deleteMessage(message);
            removeMessage(message);
            sendMessages(Collections.singletonList(resendMessage));
        }
    }

    @Override
    public void onMessageClick(@NonNull Message message) {
        callback.onMessageClick(message);
    }

    /**
     * Must be called once before any send or load method, since it creates requestManager and
     * adapter. It also registers this object with the activity lifecycle so onDestroy can remove
     * the IM listener. The tracker receives the conversation's unread count and
     * scrollToUnreadPosition as its jump action.
     */
    public void initConversation(@NonNull ConversationConfig config, MessageLocatorExt locatorExt, long draftTime, @NonNull TIMConversation conversation) {
        FbActivity activity = callback.getActivity();
        activity.getLifecycle().addObserver(this);
        ImMessageManager.getInstance().addListener(this);
        visibleTracker.bind(conversation.getUnreadMessageNum(), this::scrollToUnreadPosition);
        requestManager = new MessageRequestManager(activity, conversation);
        this.adapter = new MessageAdapter(messages, this, config.isDisplayReadStatus(), conversationKey);
        // The draftTime argument becomes the adapter's initial read timestamp; onReadReceipts
        // replaces it later.
        adapter.setReadTimestamp(draftTime);
        // Vertical and not reversed, so adapter position 0, the oldest loaded message, sits at the
        // top.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Example: with 3 items, position 0 gets 18dp on top, positions 1 and 2 get 13dp,
                // and only position 2 gets 18dp below.
                outRect.top = pos == 0 ? firstItemTopSpacing : itemSpacing;
                outRect.bottom = pos == adapter.getItemCount() - 1 ? lastItemBottomSpacing : 0;
            }
        });
        // Offsets depend on the position and on getItemCount, so prepending changes which row is
        // first and appending changes which is last. Without this refresh, the old first or last
        // row would keep its edge spacing.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Posted so the invalidation runs after the adapter change has been handled.
                recyclerView.post(recyclerView::invalidateItemDecorations);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                recyclerView.post(recyclerView::invalidateItemDecorations);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isFirstScroll = true;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Guards against the listener firing while no layout manager is set.
                if (MessageRender.this.recyclerView.getLayoutManager() == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = ((LinearLayoutManager) MessageRender.this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // reached the top: load older messages
                    if (firstVisibleItem == 0) {
                        loadMessages(null);
                    }
                    // findFirstVisibleItemPosition returns a negative value when nothing is shown,
                    // and this check skips reporting in that case.
                    if (firstVisibleItem >= 0) {
                        // Clamps the position to the last message index so messages.get cannot go
                        // out of range.
                        firstVisibleItem = Math.min(messages.size() - 1, firstVisibleItem);
                        // on the first idle state every message from the bottom up to the first visible one is reported
                        if (isFirstScroll) {
                            isFirstScroll = false;
                            // Example: 20 messages with row 12 first visible gives reports for 19
                            // down to 12, and then row 12 is reported again below.
                            for (int i = messages.size() - 1; i >= firstVisibleItem; i--) {
                                callback.onMessageVisible(messages.get(i));
                            }
                        }
                        callback.onMessageVisible(messages.get(firstVisibleItem));
                        visibleTracker.onFirstVisiblePosition(firstVisibleItem);
                    }
                }
            }
        });
        // Hands the RecyclerView to MessageListHelper through attach.
        new MessageListHelper(recyclerView).attach();
        recyclerView.setOnTouchListener(this::onRecyclerTouch);
        // Shows the progress dialog once the list has been laid out; onMessagesLocated or
        // finishLocateScroll dismiss it after history loads.
        recyclerView.post(() -> {
            resetInputState(activity);
        });
        // The locator goes to the adapter before the history request, so it is set when the first
        // page is bound.
        adapter.setLocator(locatorExt);
        requestManager.loadHistory(locatorExt, (list, isLocate) -> {
            onMessagesLocated(locatorExt, activity, list, isLocate);
        });
    }

    /**
     * Shows the locator's notFoundTip only when a locator with a tip was given and the locate
     * attempt failed. The conversation is marked read whether or not anything loaded. An empty
     * result only closes the progress dialog.
     */
    private void onMessagesLocated(MessageLocatorExt locatorExt, FbActivity activity, List<Message> list, Boolean isLocate) {
        if (locatorExt != null && !TextUtils.isEmpty(locatorExt.notFoundTip) && !isLocate) {
            ToastUtils.showShort(locatorExt.notFoundTip);
        }
        requestManager.markConversationRead();
        if (CollectionUtils.isEmpty(list)) {
            activity.getDialogManager().dismissProgress();
            return;
        }
        prependMessages(list);
        // The scroll is posted so it runs after the prepended rows have been laid out.
        recyclerView.post(() -> {
            finishLocateScroll(locatorExt, list, activity);
        });
    }

    public void sendText(@NonNull CharSequence text) {
        sendMessages(Collections.singletonList(TextMessage.buildFromCharSequence(text)));
    }

    public void sendEmoticon(@NonNull Emoticon emoticon) {
        sendMessages(Collections.singletonList(new EmoticonMessage(emoticon)));
    }

    public void sendVoice(long duration, @NonNull String wavLocalPath) {
        // Only durations from 1 to 60 inclusive are sent; anything outside gets a toast and
        // nothing is sent.
        if (duration < 1) {
            ToastUtils.showShort(R.string.chat_audio_too_short);
        } else if (duration > 60) {
            ToastUtils.showShort(R.string.chat_audio_too_long);
        } else {
            sendMessages(Collections.singletonList(new VoiceMessage(duration, wavLocalPath, 3)));
        }
    }

    public void sendImages(@NonNull List<String> imagePaths, boolean isOrigin) {
        List<Message> messageList = new ArrayList<>();
        for (String path : imagePaths) {
            File file = new File(path);
            if (!file.exists()) {
                ToastUtils.showShort(R.string.chat_file_not_exist);
            } else if (file.length() > 10 * 1024 * 1024) {
                ToastUtils.showShort(R.string.chat_file_too_large);
            } else {
                messageList.add(new ImageMessage(path, isOrigin, 2));
            }
        }
        sendMessages(messageList);
    }

    public void sendFiles(@NonNull List<String> filePaths) {
        List<Message> messageList = new ArrayList<>();
        for (String path : filePaths) {
            File file = new File(path);
            // A missing file reports length 0, so it is caught here; an existing empty file passes
            // this check and is sent.
            if (!file.exists() && file.length() <= 0L) {
                ToastUtils.showShort(R.string.chat_file_not_exist);
                continue;
            }
            // 28 * 1024 * 1024 = 29,360,128 bytes.
            if (file.length() > 28 * 1024 * 1024) {
                ToastUtils.showShort(R.string.chat_file_too_large);
            } else {
                messageList.add(new FileMessage(file.getPath(), file.getName(), 5));
            }
        }
        sendMessages(messageList);
    }

    /**
     * Messages appear in the list at once, before the request completes. The request manager calls
     * back once per message with its result, and that callback rebinds the row so its send state
     * shows.
     */
    public void sendMessages(List<Message> messageList) {
        for (Message message : messageList) {
            appendMessage(message);
        }
        requestManager.sendMessages(messageList, message -> refreshSentMessage(message));
    }

    private void refreshSentMessage(Message message) {
        refreshMessageItem(message);
        // For successful messages whose getType returns 3, the TIM message cache is cleared after
        // the row has been refreshed.
        if (!message.isSendFail() && message.getType() == 3) {
            message.getTimMessage().clearCache();
        }
    }

    @Override
    public void onNewMessages(@NonNull List<MessageWrapper> messages) {
        if (requestManager == null) {
            return;
        }
        // Counts only messages that belong to other conversations and are C2C or group. Example:
        // one message for this chat plus two from other C2C chats appends one row and reports 2.
        int unreadCount = 0;
        for (MessageWrapper message : messages) {
            TIMMessage timMessage = message.getTimMessage();
            if (timMessage == null) {
                continue;
            }
            String id = timMessage.getConversation().getPeer();
            int mode = ConversationTypes.toValue(timMessage.getConversation().getType());
            // A message belongs to this chat only when both the peer id and the converted
            // conversation type match the host's.
            if (id.equals(callback.getPeer()) && mode == callback.getConversationType()) {
                appendMessage(MessageConverter.convert(timMessage));
                // The request manager is told about each incoming message, and the conversation is
                // marked read once per message.
                requestManager.prependMessage(timMessage);
                requestManager.markConversationRead();
            } else if (timMessage.getConversation().getType() == TIMConversationType.C2C
                    || timMessage.getConversation().getType() == TIMConversationType.Group) {
                unreadCount++;
            }
        }
        if (unreadCount > 0) {
            callback.onOtherConversationMessages(unreadCount);
        }
    }

    @Override
    public void onMessageRevoked(@NonNull MessageLocatorWrapper notify) {
        // Only the first message whose TIM message matches the locator is marked revoked and
        // rebound.
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            if (message.getTimMessage().checkEquals(notify.getMessageLocator())) {
                message.setRevoked(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onReadReceipts(@NonNull List<TIMMessageReceipt> timMessageReceipts) {
        // Keeps the latest receipt timestamp for this peer only; a result of 0 means no receipt
        // applied, and nothing is refreshed.
        long maxTimestamp = 0;
        for (TIMMessageReceipt receipt : timMessageReceipts) {
            if (TextUtils.equals(receipt.getPeer(), callback.getPeer())) {
                maxTimestamp = Math.max(receipt.getTimestamp(), maxTimestamp);
            }
        }
        if (maxTimestamp != 0) {
            // Example: receipts 17 and 21 for this peer set a read timestamp of 21000. All rows
            // are rebound with the "refresh_read_status" payload, so the adapter can update only
            // the read marker.
            adapter.setReadTimestamp(maxTimestamp * 1000);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "refresh_read_status");
        }
    }

    @Override
    public boolean onCopy(@Nullable View v, @NonNull Message message) {
        ClipboardManager clipboardManager = (ClipboardManager) callback.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the message's getSummary, with an empty clip label.
        ClipData clip = ClipData.newPlainText("", message.getSummary());
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.showShort("已复制");
        return true;
    }

    @Override
    public boolean onForward(@Nullable View v, @NonNull Message message) {
        ForwardManager.getInstance().forward(callback.getActivity(), message);
        return true;
    }

    @Override
    public boolean onDelete(@Nullable View v, @NonNull Message message) {
        requestManager.deleteMessage(message);
        removeMessage(message);
        return true;
    }

    @Override
    public void onVoicePlaybackFinished(VoiceMessage voiceMessage) {
        // If the finished message is not in the list, indexOf gives -1. No row is rebound then,
        // and the scan below starts from the top.
        int index = this.messages.indexOf(voiceMessage);
        voiceMessage.setPlaying(false);
        if (index >= 0 && index < this.messages.size()) {
            adapter.notifyItemChanged(index);
        }
        // continue with the next voice message from the other side
        for (int i = index + 1; i < this.messages.size(); i++) {
            Message message = this.messages.get(i);
            if (message.isSelf()) {
                continue;
            }
            // The first message from someone else ends the scan whether or not it plays. It is
            // started only when it is a VoiceMessage and isVoiceDownloaded returns false.
            if (message instanceof VoiceMessage && !SoundViewHolder.isVoiceDownloaded(message)) {
                View view = recyclerView.findViewWithTag(message);
                // A visible row is clicked so its view holder drives playback. Otherwise
                // playOrDownload runs with no view, and setVoicePlaying keeps the flag updated.
                if (view != null) {
                    view.performClick();
                } else {
                    SoundViewHolder.playOrDownload((VoiceMessage) message, null,
                            b -> setVoicePlaying(message, b), this);
                }
            }
            break;
        }
    }

    @Override
    public boolean onMultiSelect(@Nullable View v, @NonNull Message message) {
        setAdapterEditMode(true);
        // The bar calls back with a flag that goes straight to forwardSelectedMessages.
        selectionHelper.show(z -> forwardSelectedMessages((boolean) z));
        return true;
    }

    @Override
    public boolean onReply(@NonNull Message message) {
        messageOperator.setReplyMessage(message);
        return true;
    }

    @Override
    public void onQuote(String quoteId) {
        // QuoteRender is given the list, the RecyclerView and loadMessagesFromAction, so it can
        // request older pages while looking for the quoted message.
        new QuoteRender().locateQuote(quoteId, messages, recyclerView, this::loadMessagesFromAction);
    }

    @Override
    public void onImageClick(Message message) {
        ArrayList<ImViewImageFragment.ImageMessageItem> imageItems = new ArrayList<>();
        int index = 0;
        // Only image messages with a TIM message go into the gallery. The clicked message's index
        // is taken within that filtered list and stays 0 if the clicked message is not among them.
        for (int i = 0; i < messages.size(); i++) {
            Message message1 = messages.get(i);
            if (message1 instanceof ImageMessage) {
                if (message1.getTimMessage() == null) {
                    continue;
                }
                ImViewImageFragment.ImageMessageItem item = new ImViewImageFragment.ImageMessageItem(message1, ((ImageMessage) message1).getImageUrl());
                imageItems.add(item);
                if (message1 == message) {
                    index = imageItems.size() - 1;
                }
            }
        }
        ImViewImageFragment fragment = ImViewImageFragment.newInstance(imageItems, index, this);
        ImViewImageFragment.show(fragment, callback.getActivity().getSupportFragmentManager());
    }

    @Override
    public void onImageViewerOpened(@NonNull Context context, @NonNull ImViewImageFragment.ImageMessageItem item) {
        if (!(item.getMessage() instanceof ImageMessage)) {
            return;
        }
        ImageMessage message = (ImageMessage) item.getMessage();
        // Pops the fragment back stack, then scrolls the list to the chosen image's row; the
        // scroll is posted so it runs after the pop.
        callback.getActivity().getSupportFragmentManager().popBackStack();
        int index = this.messages.indexOf(message);
        if (index >= 0) {
            recyclerView.post(() -> {
                scrollToPosition(index);
            });
        }
    }

    @Override
    public void onImageSave(@NonNull Context context, @NonNull ImViewImageFragment.ImageMessageItem item) {
        if (!(item.getMessage() instanceof ImageMessage)) {
            return;
        }
        // Passes the image message to onForward with no view.
        onForward(null, (ImageMessage) item.getMessage());
    }

    @Override
    public void onImageLongClick(@NonNull Context context, @NonNull ImViewImageFragment.ImageMessageItem item) {
        if (!(item.getMessage() instanceof ImageMessage)) {
            return;
        }
        String url = ((ImageMessage) item.getMessage()).getImageUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("图片不存在");
            return;
        }
        // Downloads the image URL and reports the outcome through showDownloadResult.
        ImageDownloader.download(callback.getActivity(), url, MessageRender::showDownloadResult);
    }

    public final void setAdapterEditMode(boolean editMode) {
        adapter.setEditMode(editMode);
        // A full rebind is used because every row changes its look when edit mode toggles.
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects messageList ordered newest first: each entry is inserted at index 0, so the last
     * entry ends up on top. Example: current [C] and input [B, A] give C.last = B, B.last = A,
     * then [A, B, C] and a two-row insert notification. Null entries and entries without a TIM
     * message are skipped and not counted.
     */
    public final void prependMessages(List<Message> messageList) {
        int newCount = 0;
        for (int i = 0; i < messageList.size(); i++) {
            Message message = messageList.get(i);
            if (message == null || message.getTimMessage() == null) {
                continue;
            }

            // Only the first input entry is adjacent to the current top row, so the current top
            // row takes its timestamp.
            if (i == 0 && !messages.isEmpty()) {
                messages.get(0).setLastMessageTimestamp(message.getTimMessage().timestamp());
            }
            if (i < messageList.size() - 1) {
                message.setLastMessageTimestamp(messageList.get(i + 1).getTimMessage().timestamp());
            }
            messages.add(0, message);
            newCount++;
        }
        adapter.notifyItemRangeInserted(0, newCount);
    }

    public final void appendMessage(Message message) {
        if (message == null || message.getTimMessage() == null) {
            return;
        }
        // Until initConversation sets a LinearLayoutManager, messages are dropped here.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Read before the add. The list follows the new message only if the old last row was
        // visible, so a user reading older history is not pulled to the bottom.
        boolean isNearTail =
                layoutManager.findLastVisibleItemPosition() == messages.size() - 1;
        message.setLastMessageTimestamp(
                messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getTimMessage().timestamp()
        );
        messages.add(message);
        adapter.notifyItemInserted(messages.size() - 1);
        if (isNearTail) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    public final void removeMessage(@NonNull Message message) {
        // Matches by id from the bottom and removes only the first match found. The row below the
        // removed one inherits the removed row's predecessor timestamp, or 0 if the removed row
        // was at the top.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(message.getId(), messages.get(i).getId())) {
                if (i < messages.size() - 1) {
                    Message next = messages.get(i + 1);
                    if (i > 0) {
                        next.setLastMessageTimestamp(messages.get(i - 1).getTimMessage().timestamp());
                    } else {
                        next.setLastMessageTimestamp(0);
                    }
                }
                messages.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public final void refreshMessageItem(Message message) {
        // Searches from the bottom, where recent sends and their results usually are, and rebinds
        // only the first row with a matching id.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(messages.get(i).getId(), message.getId())) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /** Rebinds the rows of these users' messages, whose names and avatars come from their profiles. */
    public void updateUserProfiles(List<String> userIds) {
        for (int i = 0; i < messages.size(); i++) {
            if (userIds.contains(messages.get(i).getSender())) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /** Rebinds the rows of these messages (updateViewOnly: their content did not change). */
    public void refreshMessages(List<String> messageIdentifies, boolean updateViewOnly) {
        for (int i = 0; i < messages.size(); i++) {
            if (messageIdentifies.contains(messages.get(i).getId())) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * With a null handler, exactly one older page is loaded; a handler can keep requesting pages
     * until it returns true.
     */
    public final void loadMessages(Function<List<Message>, Boolean> handler) {
        requestManager.loadOlderMessages((list) -> {
            handleLoadedMessages(handler, list);
        });
    }

    /**
     * False only leaves edit mode. True forwards the selection, if any, and then leaves edit mode.
     */
    public final void forwardSelectedMessages(boolean cancelled) {
        if (!cancelled) {
            setAdapterEditMode(false);
        } else {
            if (!CollectionUtils.isEmpty(adapter.getSelectedMessages())) {
                // The selection is copied before sorting, so the adapter's own collection keeps
                // its order.
                List<Message> selectedMessages = new ArrayList<>(adapter.getSelectedMessages());
                // Oldest first by timestamp; messages with equal timestamps are ordered by their
                // TIM rand value.
                Collections.sort(selectedMessages, (p, c) -> {
                    if (p.getTimMessage().timestamp() != c.getTimMessage().timestamp()) {
                        return Long.compare(p.getTimMessage().timestamp(), c.getTimMessage().timestamp());
                    }
                    return Long.compare(p.getTimMessage().getRand(), c.getTimMessage().getRand());
                });
                ForwardManager.getInstance().forwardAll(callback.getActivity(), selectedMessages);
            }
            setAdapterEditMode(false);
        }
    }

    private void scrollToUnreadPosition(@NonNull Integer unreadCount) {
        // Example: 50 items and 5 unread give the range 44 to 45, where 45 is the first unread row
        // and 44 the one above it. The lower bound is clamped at 0 when the unread count reaches
        // the item count.
        ScrollHelper.scrollToRange(recyclerView,
                Math.max(0, adapter.getItemCount() - unreadCount - 1),
                adapter.getItemCount() - unreadCount);
    }

    /**
     * Runs through the lifecycle observer registered in initConversation, so the IM manager stops
     * calling back into a destroyed screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        ImMessageManager.getInstance().removeListener(this);
    }

    private void finishLocateScroll(MessageLocatorExt messageLocatorExt, List<Message> messageList, FbActivity activity) {
        // Without a locator, the list smooth-scrolls to the last loaded row, which is the bottom
        // when the list was empty before. With a locator, no scroll happens here.
        if (messageLocatorExt == null) {
            recyclerView.smoothScrollToPosition(messageList.size() - 1);
        }
        activity.getDialogManager().dismissProgress();
    }

    public static void resetInputState(FbActivity activity) {
        activity.getDialogManager().showProgress(activity, "");
    }

    /**
     * Tells the host about each touch-down and returns false, so the RecyclerView still handles
     * the touch.
     */
    private boolean onRecyclerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            callback.onListTouched();
        }
        return false;
    }

    /**
     * Used as the playback callback in onVoicePlaybackFinished; the message must be a VoiceMessage
     * or the cast fails.
     */
    public static void setVoicePlaying(Message message, Boolean play) {
        ((VoiceMessage) message).setPlaying(play);
    }

    private void scrollToPosition(int index) {
        ScrollHelper.scrollToRange(recyclerView, index, index);
    }

    public static void showDownloadResult(File file) {
        // Success is reported only when the file exists and is not empty; a null or missing file
        // counts as failure.
        if (FileUtils.isFileExists(file) && file.length() > 0) {
            ToastUtils.showShort("下载成功");
        } else {
            ToastUtils.showShort("下载失败");
        }
    }

    /**
     * Adapts the callback used by QuoteRender to loadMessages, passing each loaded page to
     * nl.invoke, and returns Unit as the Kotlin function type requires.
     */
    private Unit loadMessagesFromAction(MessagesCallback nl) {
        loadMessages(nl::invoke);
        return Unit.INSTANCE;
    }
}
