/*
 * Holder for a system message row. bind shows the time when needed and sets a summary built from
 * the listener, with clickable links. It has no recycle step.
 */
package com.vallenix.android.im.chat.view_holder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.im.R;
import com.vallenix.android.im.data.message.Message;

import unnamed.MessageItemListener;
import unnamed.TimeUtils;

public class SystemMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.time)
    public TextView timeView;
    @BindView(R.id.message)
    public TextView messageView;

    public SystemMessageViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(Message notification, MessageItemListener listener) {
        // A null notification keeps the earlier row content.
        if (notification == null) {
            return;
        }

        timeView.setVisibility(notification.needDisplayTime() ? View.VISIBLE : View.GONE);
        timeView.setText(TimeUtils.format(notification.getTimMessage().timestamp()));

        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // The summary is built from the listener, which may be null, and LinkMovementMethod makes
        // its link spans respond to taps.
        messageView.setText(notification.getSummary(listener));
    }
}
