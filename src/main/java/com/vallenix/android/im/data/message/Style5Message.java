package com.vallenix.android.im.data.message;

import android.content.Context;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

/** A notice shown as a row of text without bubbles; nothing in this version's IM messages gives one (the chat's rows only ask for it). */
public class Style5Message extends Message {
    public Style5Message(TIMMessage timMessage, int type) {
        super(timMessage, type);
    }

    public CharSequence getRichSummary(Context context) {
        return getSummary();
    }

    @Override
    public CharSequence getSummary() {
        V2TIMTextElem text = getTimMessage().v2TIMMessage.getTextElem();
        return text == null ? "" : text.getText();
    }
}
