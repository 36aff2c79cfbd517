/*
 * Routed screen for one chat, either one-to-one or group, chosen by type. onCreate shows a
 * progress dialog and logs in to IM. On success, init builds the renders, and loadChatInfo zips
 * the permission check, user functions, conversation config, the conversation and peer data, and
 * emoticons into one result. The loaders and saveChatConfig fill the shared fields, which
 * bindConversation then reads on the main thread to wire each render for the chat type. The host
 * interface methods afterwards mostly forward input, message and notice events between the
 * renders.
 */
package com.vallenix.android.im.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.base.ImBaseActivity;
import com.vallenix.android.im.chat.bar.ChatBarRender;
import com.vallenix.android.im.chat.input.InputRender;
import com.vallenix.android.im.chat.input.emoticon.Emoticon;
import com.vallenix.android.im.chat.input.emoticon.EmoticonManager;
import com.vallenix.android.im.chat.message.MessageRender;
import com.vallenix.android.im.chat.notice.AsyncNoticeRender;
import com.vallenix.android.im.chat.quick_ask.QuickAskPreSendRender;
import com.vallenix.android.im.chat.utils.CallPhoneUtils;
import com.vallenix.android.im.data.CheckPermission;
import com.vallenix.android.im.data.UserFunction;
import com.vallenix.android.im.data.conversation.ConversationConfig;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.loader.EmptyDataException;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BroadcastConfig;
import unnamed.ChatBarHost;
import unnamed.ChatEvents;
import unnamed.ChatLogger;
import unnamed.ConType;
import unnamed.FriendUtils;
import unnamed.GroupInfoSource;
import unnamed.GroupInfoUtils;
import unnamed.ImApis;
import unnamed.ImLoginManager;
import unnamed.ImMessageManager;
import unnamed.InputHost;
import io.reactivex.schedulers.Schedulers;
import unnamed.MessageHost;
import unnamed.MessageRenderHost;
import unnamed.ChatHost;
import unnamed.NoticeHost;
import unnamed.ProfileApi;
import unnamed.ProfileLoader;
import io.reactivex.Observable;
import unnamed.ReplyTargetController;
import unnamed.AudioPlayer;

@Route({"/im/chat/{identify}", "/im/quickAsk/chat/{identify}"})
public class ChatActivity extends ImBaseActivity implements MessageHost, InputHost, ChatBarHost, NoticeHost, MessageRenderHost, ChatHost {

    // Peer user id in one-to-one chats and group id in group chats; buildLogParams, the
    // conversation lookup and all host getters use it that way.
    @PathVariable
    public String identify;
    @RequestParam
    private boolean isShutUp;
    @RequestParam
    private boolean isSetShutUpEnable;
    // 1: group chat, 2: one-to-one chat
    @RequestParam
    private int type = 2;
    @RequestParam
    private String highlightText;
    // Passed to the message list as its starting position; for one-to-one chats, whether it is
    // null is also passed to the title bar.
    @RequestParam
    private MessageLocatorExt locator;
    @RequestParam
    private boolean fromConversationList;
    @RequestParam
    private String fromGroupIdentify;
    @RequestParam
    private String fromGroupName;

    // Filled by the loader combiners of loadChatInfo before onSuccess reads them in
    // bindConversation; until then they are null.
    public TIMConversation conversation;
    // Null until init runs after a successful login, which is why onBackPressed checks
    // messageRender; the host callbacks use them without such a check.
    public ChatBarRender chatBarRender;
    public MessageRender messageRender;
    public InputRender inputRender;
    public AsyncNoticeRender asyncNoticeRender;
    public QuickAskPreSendRender quickAskPreSendRender;

    // Set in saveChatConfig; checkPermission may hold null response data, which onSuccess treats
    // as a failed check.
    public CheckPermission checkPermission;
    public UserFunction userFunction;
    public ConversationConfig conversationConfig;

    // Filled only for one-to-one chats (type 2) by loadFriendInfo.
    public TIMUserProfile friendProfile;
    public TIMFriend friend;

    // Filled only for group chats (type 1) by loadGroupConversation.
    public TIMGroupDetailInfo groupDetailInfo;
    public TIMGroupSelfInfo groupSelfInfo;
    public TIMUserProfile selfProfile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public BroadcastConfig getBroadcastConfig() {
        // Extends rather than replaces the parent's registrations, so the logout broadcast still
        // finishes this screen.
        return super.getBroadcastConfig().add("im_broadcast_action_send_voice", this::onSendVoiceBroadcast);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog stays up during login and loading and is dismissed in the load observer's
        // onFinish; onExitDialog closes the screen if the dialog calls it.
        dialogManager.showProgress(this, "", this::onExitDialog);
        ImLoginManager.getInstance().login(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // showErrorToast also finishes the activity, so a failed login leaves the chat.
                showErrorToast(ChatActivity.this, getString(R.string.login_error));
            }

            @Override
            public void onSuccess() {
                // init must run first, because loading ends in bindConversation, which uses the
                // renders created there.
                init();
                startLoading(ChatActivity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exit report is fire-and-forget: both the response and any error are dropped.
        ImApis.get().reportExitChat(buildLogParams()).subscribe(rsp -> { }, e -> { });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping playback and re-enabling notifications on pause undoes onResume, which
        // suppresses message notifications only while the chat is in front.
        AudioPlayer.getInstance().stop();
        ImMessageManager.getInstance().setSuppressNotify(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ImMessageManager.getInstance().setSuppressNotify(true);
    }

    @Override
    public void onBackPressed() {
        // A back press first leaves message selection mode if it is active, and closes the screen
        // only otherwise.
        if (messageRender != null && messageRender.exitSelectionMode()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public FbActivity getFbActivity() {
        return this;
    }

    @Override
    public int getConversationType() {
        return type;
    }

    @Override
    public String getIdentify() {
        return identify;
    }

    public void init() {
        View chatTitleBar = findViewById(R.id.chat_title_bar);
        chatBarRender = new ChatBarRender(this, chatTitleBar, fromConversationList);

        // One controller is shared by the message list and the input, so a reply chosen in one is
        // seen by the other; the flag is true for group chats.
        ReplyTargetController replyTargetController = new ReplyTargetController(type == 1);
        messageRender = new MessageRender(this, findViewById(R.id.chat_message_list), replyTargetController, highlightText);

        inputRender = new InputRender(this, findViewById(R.id.chat_input), replyTargetController);
        asyncNoticeRender = new AsyncNoticeRender(this, chatTitleBar);
        quickAskPreSendRender = new QuickAskPreSendRender(this);
    }


    public static void startLoading(ChatActivity activity) {
        activity.loadChatInfo();
    }

    public final void loadChatInfo() {
        // zip emits once every source has emitted. User function and config fall back to empty
        // objects on error, so they cannot fail the load, while an error from the permission
        // check, the conversation loader or emoticon loading goes to onFailure.
        Observable.zip(
                ImApis.get().checkPermission(buildLogParams()),
                ImApis.get().getUserFunction().map(BaseRsp::getData).onErrorReturnItem(new UserFunction()),
                ImApis.get().getConversationConfig().map(BaseRsp::getData).onErrorReturnItem(new ConversationConfig()),
                createConversationLoader(),
                EmoticonManager.getInstance().load(),
                this::saveChatConfig
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseRsp<CheckPermission>>(this) {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        // The toast helper also finishes the activity, and the failure message is
                        // logged for this chat id.
                        super.onFailure(code, e);
                        ChatActivity.showErrorToast(ChatActivity.this, "加载失败");
                        ChatLogger.logLoadFailed(identify, e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the progress dialog opened in onCreate.
                        getDialogManager(ChatActivity.this).dismissProgress();
                    }

                    @Override
                    public void onSuccess(BaseRsp<CheckPermission> o) {
                        ChatLogger.logLoaded(identify, o);
                        // A response whose data is null counts as a failed permission check and
                        // closes the screen.
                        if (getPermission(ChatActivity.this) == null) {
                            showErrorToast(ChatActivity.this, "权限验证失败");
                        } else {
                            initWithConversation(ChatActivity.this, getConversation2(ChatActivity.this));
                        }
                    }
                });
    }


    // Type 2 loads the conversation, friend record and profile of the single peer in parallel; any
    // other type goes through the group path.
    public final Observable<TIMConversation> createConversationLoader() {
        if (type == 2) {
            List<String> identifyList = Collections.singletonList(identify);

            return Observable.zip(
                    TIMManager.getInstance().getConversation(ConType.server2SdkType(type), identify),
                    ProfileApi.getFriends(identifyList),
                    ProfileApi.getUserProfiles(identifyList, false),
                    this::loadFriendInfo
            );
        } else {
            // The group list is fetched first so that membership can be checked before the group
            // details are requested.
            return GroupInfoSource.getGroupBaseInfos().flatMap(this::loadGroupConversation);
        }
    }

    private Observable<TIMConversation> loadGroupConversation(Map groupList) throws Exception {
        // The list's keys are group ids. Leaving with a toast and then throwing also fails the
        // zip, so loadChatInfo's onFailure runs as well.
        if (!groupList.containsKey(identify)) {
            showToastAndFinish("你已不在群里");
            throw new EmptyDataException("not in group");
        }

        List<String> identifyList = Collections.singletonList(identify);
        // fallback item; getting it back means the self profile failed to load
        TIMUserProfile selfProfile = new TIMUserProfile();

        return Observable.zip(
                TIMManager.getInstance().getConversation(ConType.server2SdkType(type), identify),
                GroupInfoSource.getGroupDetailInfos(identifyList),
                GroupInfoSource.getGroupSelfInfos(identifyList),
                ProfileLoader.loadSelfProfile().onErrorReturnItem(selfProfile),
                (conversation, groupDetailInfos, groupSelfInfos, selfUserProfile) -> {
                    this.conversation = conversation;
                    // The detail and self-info maps are keyed by group id; a missing entry leaves
                    // null and is rejected below.
                    groupDetailInfo = (TIMGroupDetailInfo) groupDetailInfos.get(identify);
                    groupSelfInfo = (TIMGroupSelfInfo) groupSelfInfos.get(identify);
                    this.selfProfile = selfUserProfile;

                    if (groupDetailInfo == null) {
                        throw new EmptyDataException("empty group info");
                    } else if (groupSelfInfo == null) {
                        throw new EmptyDataException("empty self info in group");
                    } else if (selfUserProfile == selfProfile) {
                        throw new EmptyDataException("empty self profile");
                    }

                    return conversation;
                }
        );
    }

    // Combiner for the one-to-one zip: it stores the conversation and the peer's friend record and
    // profile, and rejects the load if either is missing from its map.
    private TIMConversation loadFriendInfo(TIMConversation conversation, Map friendOps, Map profileMap) throws Exception {
        this.conversation = conversation;
        friend = (TIMFriend) friendOps.get(identify);
        friendProfile = (TIMUserProfile) profileMap.get(identify);

        if (friend == null) {
            throw new EmptyDataException("empty tim friend");
        } else if (friendProfile == null) {
            throw new EmptyDataException("empty user profile");
        }

        return conversation;
    }

    // The conversation and emoticon flag are not used here; taking them as arguments only makes
    // the result wait for those loads, and the conversation is already stored by its loader.
    private BaseRsp<CheckPermission> saveChatConfig(
            BaseRsp<CheckPermission> permissionRsp,
            UserFunction userFunction,
            ConversationConfig conversationConfig,
            TIMConversation conversation,
            Boolean emoticonLoaded) throws Exception {
        this.checkPermission = permissionRsp.getData();
        this.userFunction = userFunction;
        this.conversationConfig = conversationConfig;

        return permissionRsp;
    }

    // For example, type 2 with identify "u1" gives conversation_type "2", from_identifier set to
    // the current user id, and to_identifier "u1"; group chats put group_id instead.
    public final HashMap<String, String> buildLogParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("conversation_type", String.valueOf(type));
        params.put("from_identifier", String.valueOf(AccountManager.getInstance().getUserId()));

        if (type == 1) {
            params.put("group_id", identify);
        } else {
            params.put("to_identifier", identify);
        }

        return params;
    }

    public static void showErrorToast(ChatActivity activity, String msg) {
        activity.showToastAndFinish(msg);
    }

    public static void initWithConversation(ChatActivity activity, TIMConversation conversation) {
        activity.bindConversation(conversation);
    }

    public final void bindConversation(TIMConversation conversation) {
        quickAskPreSendRender.sendPending();
        // friend is still null in group chats, because only loadFriendInfo sets it.
        messageRender.initConversation(
                conversationConfig,
                locator,
                FriendUtils.getFriendInfo(friend),
                conversation
        );

        // Group chats bind input, notices and title bar from the group info and self info;
        // one-to-one chats bind the title bar from the friend data and pass it the route
        // parameters.
        if (type == 1) {
            inputRender.bindGroup(checkPermission.isChat(), userFunction, groupSelfInfo, selfProfile, conversation);
            asyncNoticeRender.onGroupInfoReady(groupDetailInfo, groupSelfInfo, selfProfile);
            chatBarRender.bindGroup(groupDetailInfo);
            // Passes the freshly loaded detail info to GroupInfoUtils.update.
            GroupInfoUtils.update(groupDetailInfo);
        } else {
            chatBarRender.bindFriend(friendProfile, friend, fromGroupIdentify, fromGroupName, isSetShutUpEnable, isShutUp, locator == null);
            inputRender.bindFriend(checkPermission.isChat(), userFunction, conversation);
        }

        // Enter report is fire-and-forget like the exit report. The "chat.history" event is posted
        // only for one-to-one chats.
        ImApis.get().reportEnterChat(buildLogParams()).subscribe(rsp -> { }, e -> { });
        ChatEvents.post("chat.input");
        if (type == 2) {
            ChatEvents.post("chat.history");
        }
    }

    public static CheckPermission getPermission(ChatActivity activity) {
        return activity.checkPermission;
    }

    public static TIMConversation getConversation2(ChatActivity activity) {
        return activity.conversation;
    }

    public static DialogManager getDialogManager(ChatActivity activity) {
        return activity.dialogManager;
    }

    public final void showToastAndFinish(String message) {
        // Finishes before logging; the close reason logged is the same message the user sees.
        ToastUtils.showShort(message);
        finish();
        ChatLogger.logClose(identify, message);
    }

    private void onExitDialog(DialogInterface dialog) {
        finish();
    }

    private void onSendVoiceBroadcast(Intent intent) {
        // The local identify hides the field: it names the chat that recorded the voice, and a
        // missing duration reads as 0.
        String identify = intent.getStringExtra("im_broadcast_key_send_voice_identify");
        long voiceDuration = intent.getLongExtra("im_broadcast_key_send_voice_time", 0L);
        String voiceFilePath = intent.getStringExtra("im_broadcast_key_send_voice_path");

        // Each open chat receives the broadcast, and only the chat whose identify matches sends
        // the voice message.
        if (this.identify.equals(identify)) {
            sendVoice(voiceDuration, voiceFilePath);
        }
    }

    @Override
    public void sendText(CharSequence text) {
        // The send callbacks forward to the message list, which owns sending; this assumes init
        // has run.
        messageRender.sendText(text);
    }

    @Override
    public void sendVoice(long duration, String filePath) {
        messageRender.sendVoice(duration, filePath);
    }

    @Override
    public void sendMessages(List<Message> messages) {
        messageRender.sendMessages(messages);
    }

    @Override
    public void callPhone(boolean isCallAdmin) {
        // Shows the call options for this chat's id; the flag selects calling the admin.
        CallPhoneUtils.showCallOptions(this, identify, isCallAdmin);
    }

    @Override
    public void sendEmoticon(Emoticon emoticon) {
        messageRender.sendEmoticon(emoticon);
    }

    @Override
    public void replyMessage(Message message) {
        inputRender.setReplyMessage(message);
    }

    @Override
    public void closeInputPanel() {
        inputRender.closeInputPanel();
    }

    @Override
    public void onUserProfilesUpdated(List<String> userIds) {
        messageRender.updateUserProfiles(userIds);
    }

    @Override
    public void setInputText(String text, String messageIdentify) {
        inputRender.setInputText(text, messageIdentify);
    }

    @Override
    public void onMuteAllChanged(int muteAllExpireTime) {
        chatBarRender.updateMuteAll(muteAllExpireTime);
    }

    @Override
    public void onNoticeMessage(Message message) {
        // The triggering message is not read; the notices are reloaded from the group and self
        // info cached at load time.
        asyncNoticeRender.loadNoticeData(groupDetailInfo, groupSelfInfo, selfProfile);
    }

    @Override
    public void refreshMessages(List<String> messageIdentifies, boolean updateViewOnly) {
        messageRender.refreshMessages(messageIdentifies, updateViewOnly);
    }

    @Override
    public FbActivity getActivity() {
        return this;
    }

    @Override
    public String getPeer() {
        // Peer and group id are both identify, since one field serves both chat types.
        return identify;
    }

    @Override
    public String getGroupId() {
        return identify;
    }

    @Override
    public void onListTouched() {
        // Touching the list or clicking a message only closes the input panel.
        inputRender.closeInputPanel();
    }

    @Override
    public void onMessageClick(Message message) {
        inputRender.closeInputPanel();
    }

    // A message seen on screen is no longer an unread mention of the user.
    @Override
    public void onMessageVisible(Message message) {
        // Delegates to the notice render, which drops the message from its pending mentions.
        asyncNoticeRender.removeAtMessage(message);
    }

    @Override
    public void onOtherConversationMessages(int count) {
        // Shows a short toast with the count of new messages in other conversations, inserted into
        // the message text with %s.
        ToastUtils.showShort(String.format("其他会话有%s条新消息", count));
    }

    @Override
    public void mentionUser(String userId, String name) {
        // Inserts a mention of the user into the input through the input render, passing true as
        // its third argument.
        inputRender.insertAtUser(userId, name, true);
    }
}
