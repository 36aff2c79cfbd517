/*
 * The constructor builds the bar in code, left to right in the order the views are added. Its
 * buttons call into a ChatPresenter and a ChatView that are only set later through setters, so
 * both must be set before the user taps either button.
 */
package com.vallenix.android.kefu.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The chat's input bar: a picture button, the text field and the send button. */
public class InputView extends LinearLayout {
    private final EditText textView;
    private ChatPresenter chatPresenter;
    private ChatPresenter.ChatView chatView;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView imageButton = button("图片");
        imageButton.setOnClickListener(v -> chatView.openImagePicker());
        textView = new EditText(context);
        textView.setHint("请输入您的问题");
        // A width of 0 with weight 1 lets the field take all the width the two buttons leave.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView sendButton = button("发送");
        sendButton.setOnClickListener(v -> send());
    }

    private TextView button(String text) {
        TextView button = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        addView(button);
        return button;
    }

    /** Sends the text typed, if any, and empties the field. */
    private void send() {
        // Because the text is trimmed, a field holding only spaces sends nothing and keeps its
        // text. The field is emptied only after sendText has been called.
        String text = textView.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        chatPresenter.sendText(text);
        textView.setText("");
    }

    public void setChatPresenter(ChatPresenter chatPresenter) {
        this.chatPresenter = chatPresenter;
    }

    public void setChatView(ChatPresenter.ChatView chatView) {
        this.chatView = chatView;
    }
}
