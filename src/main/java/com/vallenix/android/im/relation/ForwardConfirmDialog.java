/*
 * Confirms and performs a forward. show lists the names of the picked conversations in an alert.
 * Its positive button calls send, which queues a forward copy of every message held by
 * ForwardManager to every target, then shows a toast and finishes the activity.
 */
package com.vallenix.android.im.relation;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.im.data.conversation.Conversation;
import com.vallenix.android.im.data.message.Message;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationNavigator;
import unnamed.ForwardManager;

/**
 * Asks whether to send the messages waiting in ForwardManager to the conversations picked; yes
 * sends a copy of each to each, says so, closes the list and, when asked to and one was picked,
 * opens its chat.
 */
public class ForwardConfirmDialog {
    private final Activity activity;
    private final DialogManager dialogManager;
    private final List<Conversation> targets;
    private final boolean toChatAfterSend;

    public ForwardConfirmDialog(Activity activity, DialogManager dialogManager, List<Conversation> targets, boolean toChatAfterSend) {
        this.activity = activity;
        this.dialogManager = dialogManager;
        this.targets = targets;
        this.toChatAfterSend = toChatAfterSend;
    }

    public void show() {
        // Names are joined with "、", so targets A, B and C show as "A、B、C" under the title.
        List<String> names = new ArrayList<>();
        for (Conversation target : targets) {
            names.add(target.getName());
        }
        new AlertDialog.Builder(activity).dialogManager(dialogManager).title("发送给")
                .message(android.text.TextUtils.join("、", names)).positiveButton("发送")
                .listener(new AlertDialog.Listener() {
                    @Override
                    public void onPositiveClick() {
                        send();
                    }
                }).build().show();
    }

    private void send() {
        // Sends one copy per target and message: 2 targets and 3 messages make 6 sends, grouped by
        // target.
        for (Conversation target : targets) {
            for (Message message : ForwardManager.getInstance().getMessages()) {
                // A new forward message is built for each send, so no IM message object is shared
                // between targets.
                TIMMessage copy = new TIMMessage(V2TIMManager.getMessageManager()
                        .createForwardMessage(message.getTimMessage().v2TIMMessage));
                target.getTimConversation().sendMessage(copy, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showShort("转发失败 " + code);
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                    }
                });
            }
        }
        // These steps run as soon as the sends are queued, without waiting for any callback. A
        // send that fails later shows its own toast with the error code.
        ToastUtils.showShort("已发送");
        // With more than one target there is no single chat to open, so the activity only
        // finishes.
        if (toChatAfterSend && targets.size() == 1) {
            ConversationNavigator.openChat(activity, targets.get(0));
        }
        activity.finish();
    }
}
