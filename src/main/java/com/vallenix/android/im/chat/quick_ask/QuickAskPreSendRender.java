package com.vallenix.android.im.chat.quick_ask;

import android.os.Bundle;

import com.vallenix.android.im.chat.ChatActivity;

/**
 * A chat opened by quick-ask (/im/quickAsk/chat, with the question's tiCourse and questionId)
 * starts with one text naming the question, sent once the chat is bound.
 */
public class QuickAskPreSendRender {
    private final ChatActivity activity;

    public QuickAskPreSendRender(ChatActivity activity) {
        this.activity = activity;
    }

    /** Sends the question's text after the current binding. */
    public void sendPending() {
        Bundle extras = activity.getIntent().getExtras();
        if (extras == null || !extras.containsKey("questionId")) {
            return;
        }
        String text = String.format("快速提问：%s 题目 %s", extras.get("tiCourse"), extras.get("questionId"));
        activity.getWindow().getDecorView().post(() -> activity.sendText(text));
    }
}
