/*
 * Drives the chat's input row: the constructor finds the text, send, voice and emoticon views and
 * wires their clicks, and hands the reply-target view to the reply controller. The bind methods
 * only switch the whole row on or off by the permission flag. Sending either wraps the text into
 * the controller's reply message or passes it to the host as plain text, then empties the field.
 * The emoticon panel is built afresh on each opening from the emoticon manager's list.
 */
package com.vallenix.android.im.chat.input;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.input.emoticon.Emoticon;
import com.vallenix.android.im.chat.input.emoticon.EmoticonManager;
import com.vallenix.android.im.chat.utils.InputSpannableUtils;
import com.vallenix.android.im.data.UserFunction;
import com.vallenix.android.im.data.message.Message;

import java.util.Collections;

import unnamed.InputHost;
import unnamed.ReplyTargetController;
import unnamed.Router;
import unnamed.TextInputRender;

/**
 * The chat's input: the text with its send button (a reply when a message is being replied to),
 * the voice button (the float voice input of this chat), and the emoticon panel. A user who may
 * not write sees the input closed.
 */
public class InputRender implements TextInputRender {
    private final InputHost host;
    private final ReplyTargetController replyTargetController;
    private final EditText textView;
    private final View sendView;
    private final View voiceView;
    private final View emoticonView;
    private final LinearLayout emoticonPanel;

    public InputRender(InputHost host, View inputView, ReplyTargetController replyTargetController) {
        this.host = host;
        this.replyTargetController = replyTargetController;
        textView = inputView.findViewById(R.id.chat_input_text);
        sendView = inputView.findViewById(R.id.chat_input_send);
        voiceView = inputView.findViewById(R.id.chat_input_voice);
        emoticonView = inputView.findViewById(R.id.chat_input_emoticon);
        emoticonPanel = inputView.findViewById(R.id.chat_emoticon_panel);
        replyTargetController.bindView(inputView.findViewById(R.id.chat_reply_target), this);
        sendView.setOnClickListener(v -> send());
        // The route carries the chat's identify, read from the host at click time.
        voiceView.setOnClickListener(v -> Router.getInstance().open(host.getFbActivity(), "/float/voice/input/" + host.getIdentify()));
        emoticonView.setOnClickListener(v -> toggleEmoticonPanel());
    }

    public void bindGroup(boolean isChat, UserFunction userFunction, TIMGroupSelfInfo groupSelfInfo,
                          TIMUserProfile selfProfile, TIMConversation conversation) {
        setChatEnabled(isChat);
    }

    public void bindFriend(boolean isChat, UserFunction userFunction, TIMConversation conversation) {
        setChatEnabled(isChat);
    }

    private void setChatEnabled(boolean isChat) {
        textView.setEnabled(isChat);
        textView.setHint(isChat ? "" : "暂时无法发送消息");
        // Send, voice and emoticon buttons follow the same flag, so a user who may not write can
        // neither type nor send through any of them.
        for (View view : new View[]{sendView, voiceView, emoticonView}) {
            view.setEnabled(isChat);
        }
    }

    private void send() {
        CharSequence text = textView.getText();
        // Whitespace-only text is ignored, but what is sent is the untrimmed original, spans
        // included.
        if (TextUtils.isEmpty(text.toString().trim())) {
            return;
        }
        // A pending reply takes the text instead: one reply message goes through sendMessages and
        // the reply is cleared, so the next send is plain again.
        if (replyTargetController.hasReply()) {
            host.sendMessages(Collections.singletonList(replyTargetController.buildReplyMessage(text)));
            replyTargetController.clearReply();
        } else {
            host.sendText(text);
        }
        // Emptied after either path, which also drops any mention spans in the field.
        textView.setText("");
    }

    private void toggleEmoticonPanel() {
        // A second tap closes the panel without rebuilding it.
        if (emoticonPanel.getVisibility() == View.VISIBLE) {
            emoticonPanel.setVisibility(View.GONE);
            return;
        }
        // Old items are removed first so reopening does not add the emoticons twice; until
        // EmoticonManager.load has run, its list is empty and so is the panel.
        emoticonPanel.removeAllViews();
        int size = textView.getResources().getDimensionPixelSize(R.dimen.chat_emoticon_size);
        for (Emoticon emoticon : EmoticonManager.getInstance().getEmoticons()) {
            ImageView item = new ImageView(emoticonPanel.getContext());
            item.setContentDescription(emoticon.getName());
            // Each picture is the asset named by the emoticon's index, e.g. index 5 loads
            // emoticon/5.png.
            Glide.with(item).load("file:///android_asset/emoticon/" + emoticon.getIndex() + ".png").into(item);
            item.setOnClickListener(v -> host.sendEmoticon(emoticon));
            emoticonPanel.addView(item, new ViewGroup.LayoutParams(size, size));
        }
        emoticonPanel.setVisibility(View.VISIBLE);
    }

    public void setReplyMessage(Message message) {
        replyTargetController.setReplyMessage(message);
    }

    public void closeInputPanel() {
        emoticonPanel.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(textView);
    }

    public void setInputText(String text, String messageIdentify) {
        textView.setText(text);
        // Puts the cursor after the new text.
        textView.setSelection(textView.length());
    }

    /** Adds "@name" (and a space) at the cursor, marked as the mentioned member it is sent as. */
    @Override
    public void insertAtUser(String userId, String name, boolean appendSpace) {
        Editable text = textView.getText();
        // getSelectionStart is -1 when the field has no cursor, which would make insert throw;
        // clamping puts the mention at the start instead.
        int start = Math.max(0, textView.getSelectionStart());
        String at = "@" + name;
        text.insert(start, appendSpace ? at + " " : at);
        // The span covers only "@name", not the added space: with the cursor at 3 and name Li,
        // "@Li " goes in at 3 and the span runs from 3 to 6. Exclusive ends keep text typed next
        // to it out of the span.
        text.setSpan(new InputSpannableUtils.CalledMemberSpan(0x332F80ED, name, userId), start, start + at.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
