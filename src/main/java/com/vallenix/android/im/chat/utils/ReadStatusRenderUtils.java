package com.vallenix.android.im.chat.utils;

import android.view.View;
import android.widget.TextView;

/** The read mark under an own message (Message.getReadStatus): 0 none, 1 "未读", 2 "已读". */
public class ReadStatusRenderUtils {
    public static void render(TextView readStatus, int status) {
        readStatus.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        readStatus.setText(status == 2 ? "已读" : "未读");
    }
}
