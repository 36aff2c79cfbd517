/*
 * Holder for a notification-style row. bind shows the time line when the message needs it, sets a
 * rich summary with clickable links, and attaches the long-click menu. recycle hides the message
 * container, and bind makes it visible again.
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
import com.vallenix.android.im.data.message.Style5Message;

import unnamed.MessageItemListener;
import unnamed.MessageMenus;
import unnamed.Recyclable;
import unnamed.TimeUtils;
import unnamed.ViewUtils;

public class Style5ViewHolder extends RecyclerView.ViewHolder implements Recyclable {

    @BindView(R.id.time)
    public TextView timeView;
    @BindView(R.id.message)
    public TextView messageView;

    public Style5ViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void recycle() {
        // The container is looked up by id because it is not a bound field.
        View messageContainer = itemView.findViewById(R.id.message_container);
        ViewUtils.hide(messageContainer);
    }

    public void bind(Style5Message notification, MessageItemListener listener) {
        if (notification == null) {
            // A null notification leaves the container as it is, including hidden after recycle.
            return;
        }

        itemView.findViewById(R.id.message_container).setVisibility(View.VISIBLE);
        timeView.setVisibility(notification.needDisplayTime() ? View.VISIBLE : View.GONE);
        timeView.setText(TimeUtils.format(notification.getTimMessage().timestamp()));

        // LinkMovementMethod makes link spans in the rich summary clickable.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(notification.getRichSummary(itemView.getContext()));
        MessageMenus.setupLongClick(messageView, this, notification, listener);
    }
}
