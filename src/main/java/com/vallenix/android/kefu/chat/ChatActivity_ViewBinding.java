package com.vallenix.android.kefu.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.kefu.R;

import unnamed.us6;

public class ChatActivity_ViewBinding implements Unbinder {
    public ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        target.messageRecyclerView = us6.c(source, R.id.messages, "field 'messageRecyclerView'", RecyclerView.class);
        target.inputView = us6.c(source, R.id.input_bar, "field 'inputView'", InputView.class);
        target.queueNumView = us6.c(source, R.id.queue_num, "field 'queueNumView'", TextView.class);
        target.titleBar = us6.c(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }
}
