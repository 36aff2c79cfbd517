package com.vallenix.android.im.chat.message;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.data.custom.QuoteData;
import com.vallenix.android.im.data.message.Message;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.MessageItemListener;
import unnamed.MessageQuoteUtilsKt;
import unnamed.MessagesCallback;

/** The quote under a reply (the message its cloud custom data names), and the way to the quoted message in the list. */
public class QuoteRender {

    /** Shows "sender: summary" of the quoted message, or hides the view for a message that quotes none; a tap asks the listener to locate it. */
    public void render(TextView quoteView, Message message, MessageItemListener listener) {
        QuoteData quote = MessageQuoteUtilsKt.parseQuote(message);
        if (quote == null) {
            quoteView.setVisibility(View.GONE);
            return;
        }
        quoteView.setVisibility(View.VISIBLE);
        quoteView.setText(quote.getMessageSender() + "：" + quote.getMessageAbstract());
        quoteView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onQuote(quote.getMessageID());
            }
        });
    }

    /**
     * Scrolls to the quoted message when the list holds it; else has older pages loaded (each page
     * is in messages by the time the callback hears of it) until the quote is among them.
     */
    public void locateQuote(String quoteId, List<Message> messages, RecyclerView recyclerView,
                            Function1<MessagesCallback, Unit> loadMore) {
        if (!scrollTo(quoteId, messages, recyclerView)) {
            loadMore.invoke(page -> scrollTo(quoteId, messages, recyclerView));
        }
    }

    private static boolean scrollTo(String quoteId, List<Message> messages, RecyclerView recyclerView) {
        for (int i = 0; i < messages.size(); i++) {
            if (quoteId.equals(messages.get(i).getId())) {
                recyclerView.scrollToPosition(i);
                return true;
            }
        }
        return false;
    }
}
