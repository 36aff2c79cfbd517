/*
 * Inflates one content view per call into the container and fills it either as an image or as
 * highlighted summary text. An ImageMessage shows its picture via Glide and reports taps through
 * onImageClick; any other message shows getSummary with each occurrence of extraText coloured and
 * reports taps through onMessageClick. Whichever view is shown then gets the long-press menu, and
 * the send and read status are rendered beside it.
 */
package com.vallenix.android.im.chat.view_holder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.utils.ReadStatusRenderUtils;
import com.vallenix.android.im.data.message.ImageMessage;
import com.vallenix.android.im.data.message.Message;

import unnamed.MessageMenus;
import unnamed.SendStatusRenderer;

/**
 * The row of a message without a holder of its own (text, emoticon, file): its summary, with the
 * screen's search text (extraText) marked; an image shows its picture, which a tap opens.
 */
public class SummaryViewHolder extends ChatViewHolder<Message> {

    public SummaryViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void renderContent(ViewGroup contentContainer, Message message) {
        View content = LayoutInflater.from(contentContainer.getContext()).inflate(R.layout.im_message_item_content_summary, contentContainer, false);
        TextView text = content.findViewById(R.id.content_text);
        ImageView image = content.findViewById(R.id.content_image);
        View body;
        if (message instanceof ImageMessage) {
            text.setVisibility(View.GONE);
            Glide.with(image).load(((ImageMessage) message).getImageUrl()).into(image);
            image.setOnClickListener(v -> {
                // The listener may be null, in which case taps are dropped.
                if (listener != null) {
                    listener.onImageClick(message);
                }
            });
            body = image;
        } else {
            image.setVisibility(View.GONE);
            text.setText(highlight(message.getSummary(), extraText));
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMessageClick(message);
                }
            });
            body = text;
        }
        MessageMenus.setupLongClick(body, this, message, listener);
        SendStatusRenderer.render(message, content.findViewById(R.id.right_progress_bar), content.findViewById(R.id.right_error_icon),
                content.findViewById(R.id.right_error_msg), listener);
        ReadStatusRenderUtils.render(content.findViewById(R.id.read_status), message.getReadStatus());
        // Each call adds a new content view to the container.
        contentContainer.addView(content);
    }

    private static CharSequence highlight(CharSequence text, String key) {
        if (TextUtils.isEmpty(key)) {
            return text;
        }
        SpannableString marked = new SpannableString(text);
        String plain = text.toString();
        // Matching is case-sensitive and does not overlap: each search resumes after the previous
        // match, so key "aa" in "aaaa" marks 0 to 2 and 2 to 4.
        for (int at = plain.indexOf(key); at >= 0; at = plain.indexOf(key, at + key.length())) {
            marked.setSpan(new ForegroundColorSpan(0xFFFF8A00), at, at + key.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return marked;
    }
}
