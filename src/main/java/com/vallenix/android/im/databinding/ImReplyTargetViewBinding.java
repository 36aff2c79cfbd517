/*
 * Binds a reply target view that is already inflated, finding its quoted-message text and its
 * close button once by id so callers reach them through fields.
 */
package com.vallenix.android.im.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.vallenix.android.im.R;

/** The views of im_reply_target_view: the quoted message's line and its close button. */
public final class ImReplyTargetViewBinding implements ViewBinding {
    private final ViewGroup rootView;
    public final TextView replyContent;
    public final View replyClose;

    private ImReplyTargetViewBinding(ViewGroup rootView, TextView replyContent, View replyClose) {
        this.rootView = rootView;
        this.replyContent = replyContent;
        this.replyClose = replyClose;
    }

    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    public static ImReplyTargetViewBinding bind(View rootView) {
        // The cast needs a ViewGroup root. An id missing from the view leaves that field null
        // rather than failing here.
        return new ImReplyTargetViewBinding((ViewGroup) rootView, rootView.findViewById(R.id.reply_content),
                rootView.findViewById(R.id.reply_close));
    }
}
