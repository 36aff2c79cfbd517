/*
 * Receives the helpdesk's wait count and writes it into ChatActivity's queueNumView, doing nothing
 * when the view is any other ChatView.
 */
package com.vallenix.android.kefu.chat;

import android.view.View;

import com.hyphenate.chat.ChatManager;
import com.vallenix.android.common.AppExecutor;

/** Shows how many visitors wait before this one, on the chat screen's queue line (hidden at 0). */
public class QueueWaitListener implements ChatManager.VisitorWaitListener {
    private final ChatPresenter presenter;
    private final ChatPresenter.ChatView view;

    public QueueWaitListener(ChatPresenter presenter, ChatPresenter.ChatView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void waitCount(int num) {
        if (!(view instanceof ChatActivity)) {
            return;
        }
        ChatActivity screen = (ChatActivity) view;
        // The text and visibility changes run through AppExecutor.post instead of inside the
        // callback. A count of 0 hides the line, and a count of 3 shows it with 3 in the text.
        AppExecutor.getInstance().post(() -> {
            screen.queueNumView.setText("排队中，您前面还有" + num + "人");
            screen.queueNumView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        });
    }
}
