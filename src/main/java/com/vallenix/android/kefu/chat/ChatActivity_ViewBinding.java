/*
 * Connects ChatActivity's four view fields to views found by id under the given root, and clears
 * them again on unbind under ButterKnife's Unbinder contract.
 */
package com.vallenix.android.kefu.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.kefu.R;

public class ChatActivity_ViewBinding implements Unbinder {
    public ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field in the message.
        target.messageRecyclerView = Utils.findRequiredViewAsType(source, R.id.messages, "field 'messageRecyclerView'", RecyclerView.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.input_bar, "field 'inputView'", InputView.class);
        target.queueNumView = Utils.findRequiredViewAsType(source, R.id.queue_num, "field 'queueNumView'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its views can still be
        // set to null afterwards.
        ChatActivity target = this.target;
        this.target = null;
        target.messageRecyclerView = null;
        target.inputView = null;
        target.queueNumView = null;
        target.titleBar = null;
    }
}
