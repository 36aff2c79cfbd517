package unnamed;

import android.view.View;

import com.vallenix.android.im.data.message.Message;

/**
 * What a chat row hands to the message list: its menu entries (revoke, copy, forward, delete,
 * multi-select, reply; true when the entry was handled), a resend, a click, a quote, an image and the
 * end of a voice.
 */
public interface MessageItemListener extends VoicePlaybackListener {
    boolean onRevoke(View view, Message message);

    void onResend(Message message);

    void onMessageClick(Message message);

    boolean onCopy(View v, Message message);

    boolean onForward(View v, Message message);

    boolean onDelete(View v, Message message);

    boolean onMultiSelect(View v, Message message);

    boolean onReply(Message message);

    void onQuote(String quoteId);

    void onImageClick(Message message);
}
