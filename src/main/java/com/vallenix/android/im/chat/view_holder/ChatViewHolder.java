/*
 * Base RecyclerView holder for chat bubbles. bindFull shows either the right-hand side (own
 * message) or the left-hand side (another sender), fills the time, avatar, name and check box,
 * then calls the subclass's renderContent and QuoteRender on the chosen side. bind and
 * bindWithSelection both funnel into bindFull with defaults. An avatar click goes to showUserInfo,
 * which opens a routed page for logged-in users or a UserInfoDialog for tourists. recycle hides
 * whichever content container is visible, and the next bindFull clears and re-shows the side it
 * needs.
 */
package com.vallenix.android.im.chat.view_holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.message.QuoteRender;
import com.vallenix.android.im.chat.subpage.UserInfoDialog;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.logic.UserInfoManager;
import com.vallenix.android.im.ui.RoundTextView;
import com.vallenix.android.im.utils.FileUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;

import java.io.File;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import unnamed.TimeUtils;
import unnamed.LoginManager;
import unnamed.MessageItemListener;
import unnamed.Recyclable;
import unnamed.Router;
import unnamed.RouteRequest;
import unnamed.ViewUtils;

/**
 * T is the message subtype that renderContent receives; Recyclable lets the list hide the content
 * containers when the row is recycled.
 */
public abstract class ChatViewHolder<T extends Message> extends RecyclerView.ViewHolder implements Recyclable {

    @BindView(R.id.left_message_container)
    public ConstraintLayout leftMessageContainer;
    @BindView(R.id.left_image_avatar)
    public ImageView leftImageAvatar;
    @BindView(R.id.left_text_avatar)
    public RoundTextView leftTextAvatar;
    @BindView(R.id.left_name)
    public TextView leftName;
    @BindView(R.id.left_content_container)
    public LinearLayout leftContentContainer;

    @BindView(R.id.right_message_container)
    public ConstraintLayout rightMessageContainer;
    @BindView(R.id.right_image_avatar)
    public ImageView rightImageAvatar;
    @BindView(R.id.right_text_avatar)
    public RoundTextView rightTextAvatar;
    @BindView(R.id.right_name)
    public TextView rightName;
    @BindView(R.id.right_content_container)
    public LinearLayout rightContentContainer;

    @BindView(R.id.time)
    public TextView time;

    @BindView(R.id.check)
    public ImageView checkView;
    @BindView(R.id.message_container)
    public ViewGroup messageContainer;


    /**
     * Listener from the last bindFull, null after bind; subclasses read it when wiring quotes,
     * menus and playback.
     */
    public MessageItemListener listener;
    /**
     * Extra text from the last bindFull; bind and bindWithSelection set it to the empty string.
     */
    public String extraText;

    public ChatViewHolder(@NonNull View itemView) {
        super(itemView);

        // Fills the @BindView fields from itemView, so every view field above is null until this
        // runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Creates a new QuoteRender on each call and gives it the quote view, message and listener;
     * bindFull passes the quote view of the side it shows.
     */
    public final void renderQuote(TextView quoteView, T message, MessageItemListener listener) {
        QuoteRender render = new QuoteRender();
        render.render(quoteView, message, listener);
    }

    /**
     * Logged-in users get a routed page. Tourists get a dialog, but only when the context is an
     * FbActivity, because the dialog needs that activity's dialog manager.
     */
    public final void showUserInfo(Message message) {
        boolean isC2C = message.getTimMessage().getConversation().getType() == TIMConversationType.C2C;
        if (!LoginManager.getInstance().isTourist()) {
            // enabledChat is 0 only in a one-to-one conversation for a message from the other
            // user, and 1 otherwise; for example, tapping your own avatar in a C2C chat sends 1.
            int disableWriting = isC2C && !message.isSelf() ? 0 : 1;
            // The sender id and the flag go into a hash-fragment URL for the /cordova route, which
            // is opened with the item view's context.
            RouteRequest req = new RouteRequest.PageRouteBuilder().path("/cordova")
                    .param("urlParam", String.format("#/studentinfodetail?userId=%s&enabledChat=%s",
                            message.getSender(), disableWriting))
                    .build();
            Router.getInstance().open(this.itemView.getContext(), req);
        } else {
            boolean isGroup = message.getTimMessage().getConversation().getType() == TIMConversationType.Group;
            if (itemView.getContext() instanceof FbActivity) {
                // The conversation peer is passed as the group id only for group conversations;
                // all other types pass an empty string.
                String groupId = isGroup ? message.getTimMessage().getConversation().getPeer() : "";
                UserInfoDialog userInfoDialog = new UserInfoDialog(itemView.getContext(),
                        ((FbActivity) itemView.getContext()).getDialogManager(), message.getSender(), groupId, isC2C);
                // The chat-enabled flag is set on the dialog only when the hosting context
                // implements ChatEnabledProvider; otherwise the dialog keeps its own default.
                if (itemView.getContext() instanceof ChatEnabledProvider) {
                    userInfoDialog.setChatEnabled(((ChatEnabledProvider) itemView.getContext()).isChatEnabled());
                }
                userInfoDialog.show();
            }
        }
    }

    /**
     * Implemented by a host context to tell the tourist user-info dialog whether chatting is
     * allowed.
     */
    public static interface ChatEnabledProvider {
        boolean isChatEnabled();
    }

    @Override
    public void recycle() {
        // Each side is hidden only if it is visible; bindFull later empties and re-shows the side
        // it uses.
        if (leftContentContainer.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(leftContentContainer);
        }
        if (rightContentContainer.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(rightContentContainer);
        }
    }

    /**
     * No listener and no selection, so the check box is left as it was.
     */
    public void bind(T message) {
        bindWithSelection(message, null, null,  false);
    }

    public void bindWithSelection(T message, MessageItemListener listener, Set<Message> selection, boolean isSelecting) {
        bindFull(message, listener, selection, isSelecting,"");
    }

    public void bindFull(T message, MessageItemListener listener, Set<Message> selection, boolean isSelecting, String extraText) {
        // A null message leaves the holder showing whatever it showed before.
        if (message == null) {
            return;
        }
        this.listener = listener;
        this.extraText = extraText;
        // The timestamp is formatted on every bind, even when the time line is hidden.
        time.setVisibility(message.needDisplayTime() ? View.VISIBLE : View.GONE);
        time.setText(TimeUtils.format(message.getTimMessage().timestamp()));

        // Each branch hides the other side's container, so a reused holder never shows both sides
        // at once.
        if (message.isSelf()) {
            leftMessageContainer.setVisibility(View.GONE);
            rightMessageContainer.setVisibility(View.VISIBLE);

            String name;
            String avatarUrl = "";
            // The own name and avatar come from UserInfoManager, using its default name when no
            // user info is loaded; an empty name then falls back to the sender id.
            if (UserInfoManager.getInstance().getUserInfo() == null) {
                name = UserInfoManager.getInstance().getDefaultName();
            } else {
                name = UserInfoManager.getInstance().getUserInfo().getNickName();
                avatarUrl = UserInfoManager.getInstance().getUserInfo().getFaceUrl();
            }
            if (StringUtils.isEmpty(name)) {
                name = message.getSender();
            }
            // With no avatar URL, a text avatar drawn from the name is shown, and INVISIBLE keeps
            // the image view's space. Either avatar opens showUserInfo and reports the click.
            if (StringUtils.isEmpty(avatarUrl)) {
                rightTextAvatar.setVisibility(View.VISIBLE);
                rightImageAvatar.setVisibility(View.INVISIBLE);
                rightTextAvatar.setName(name);
                rightTextAvatar.setOnClickListener(v -> {
                    showUserInfo(message);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                rightTextAvatar.setVisibility(View.GONE);
                rightImageAvatar.setVisibility(View.VISIBLE);
                loadAvatar(rightImageAvatar, avatarUrl);
                rightImageAvatar.setOnClickListener(v -> {
                    showUserInfo(message);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            // The name line is never shown on the own (right) side.
            rightName.setVisibility(View.GONE);
            // Views from an earlier bind are removed before renderContent adds new ones, so
            // rebinding does not stack them.
            rightContentContainer.removeAllViews();
            rightContentContainer.setVisibility(View.VISIBLE);
            renderContent(rightContentContainer, message);
            // The quote view is looked up by id on each bind, on the side being drawn.
            renderQuote(itemView.findViewById(R.id.right_quote), message, this.listener);
        } else {
            leftMessageContainer.setVisibility(View.VISIBLE);
            rightMessageContainer.setVisibility(View.GONE);

            String name = "";
            String avatarUrl = "";
            TIMMessage timMessage = message.getTimMessage();
            if (timMessage != null) {
                // A non-empty group name card wins over the nickname; for example, an empty card
                // with a nickname set gives the nickname.
                name = TextUtils.isEmpty(timMessage.v2TIMMessage.getNameCard()) ? timMessage.v2TIMMessage.getNickName() : timMessage.v2TIMMessage.getNameCard();
                avatarUrl = timMessage.v2TIMMessage.getFaceUrl();
            }
            // If the TIM message gave no name, the message's own sender name is used, and it also
            // feeds the text avatar.
            if (StringUtils.isEmpty(name)) {
                name = message.getSenderName();
            }
            if (StringUtils.isEmpty(avatarUrl)) {
                leftTextAvatar.setVisibility(View.VISIBLE);
                leftImageAvatar.setVisibility(View.INVISIBLE);
                leftTextAvatar.setName(name);
                leftTextAvatar.setOnClickListener(v -> {
                    showUserInfo(message);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                leftTextAvatar.setVisibility(View.GONE);
                leftImageAvatar.setVisibility(View.VISIBLE);
                loadAvatar(leftImageAvatar, avatarUrl);
                leftImageAvatar.setOnClickListener(v -> {
                    showUserInfo(message);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            // The sender's name appears above the bubble only in group conversations.
            if (timMessage != null && timMessage.getConversation().getType() == TIMConversationType.Group) {
                leftName.setVisibility(View.VISIBLE);
                leftName.setText(name);
            } else {
                leftName.setVisibility(View.GONE);
            }

            leftContentContainer.removeAllViews();
            leftContentContainer.setVisibility(View.VISIBLE);
            renderContent(leftContentContainer, message);
            renderQuote(itemView.findViewById(R.id.left_quote), message, this.listener);
        }

        // The check box is touched only when the layout has one and a selection set is given; with
        // a null selection, its earlier state and click handler stay.
        if (checkView != null) {
            if (selection != null) {
                // The box shows only while selecting and only for forwardable messages; its
                // checked state mirrors membership in the caller's selection set.
                boolean show = isSelecting && message.isSupportForward();
                checkView.setVisibility(show ? View.VISIBLE : View.GONE);
                checkView.setSelected(selection.contains(message));
                // Each click toggles the box and adds this message to, or removes it from, the
                // caller-owned selection set.
                checkView.setOnClickListener(v -> {
                    checkView.setSelected(!checkView.isSelected());
                    if (checkView.isSelected()) {
                        selection.add(message);
                    } else {
                        selection.remove(message);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    /** Downloads a file message's file again into the chat's download folder, under its name. */
    public void redownload(Message message) {
        // The message must be a FileMessage; the file is downloaded to the path of its local file.
        File file = ((FileMessage) message).getLocalFile();
        // Creates the download folder before the SDK writes into it.
        FileUtils.createDir(FileUtils.DOWNLOAD_DIR);
        // Progress is ignored; success and failure each show a short toast that starts with the
        // file name.
        message.getTimMessage().v2TIMMessage.getFileElem().downloadFile(file.getPath(), new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
            }

            @Override
            public void onSuccess() {
                ToastUtils.showShort(file.getName() + "下载完成");
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showShort(file.getName() + "下载失败");
            }
        });
    }

    public final void loadAvatar(ImageView imageView, String url) {
        // Glide loads the URL with a circle crop and shows the default avatar drawable until the
        // image arrives.
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default))
                .into(imageView);
    }

    /**
     * The container passed in has just been emptied and made visible; the subclass adds its
     * message views to it.
     */
    public abstract void renderContent(ViewGroup contentContainer, T message);

}
