/*
 * Builds an alert for a group message that mentioned the user, titled with the sender's name card
 * followed by " @了你" and showing the message content.
 */
package com.vallenix.android.im.chat.notice;

import androidx.core.util.Consumer;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.data.group.ImMessage;

/** A group message that mentioned the user: who sent it and what, with a reply (handed the message) and a close. */
public class AtMeMessageDialog {
    private final AlertDialog dialog;

    public AtMeMessageDialog(FbActivity activity, DialogManager dialogManager, ImMessage message, Consumer<ImMessage> onReply) {
        // The alert is built here once, so the message it shows is fixed for the life of this
        // object.
        dialog = new AlertDialog.Builder(activity)
                .dialogManager(dialogManager)
                .title(message.getSender().getNameCard() + " @了你")
                .message(message.getContent())
                .negativeButton("关闭")
                .positiveButton("回复")
                .listener(new AlertDialog.Listener() {
                    @Override
                    public void onPositiveClick() {
                        // Only the positive button is handled here; it gives the same message to
                        // onReply.
                        onReply.accept(message);
                    }
                })
                .build();
    }

    public void show() {
        dialog.show();
    }
}
