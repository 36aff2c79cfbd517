/*
 * Carries typed chat text as one IM message whose element chain mixes text, face and custom
 * elements. buildFromCharSequence turns the input's spans into that chain behind an empty leading
 * text element, and getSummary walks the chain back into plain text.
 */
package com.vallenix.android.im.data.message;

import android.text.SpannableStringBuilder;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.vallenix.android.im.chat.utils.InputSpannableUtils;
import com.vallenix.android.im.data.custom.CustomData;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.util.List;

import unnamed.MessageConverter;

/** Text with emoticons and mentioned members (type 1). */
public class TextMessage extends Message {
    public TextMessage(TIMMessage timMessage) {
        super(timMessage, 1);
    }

    /** A text typed in the chat: its emoticons and mentioned members become their own elements (InputSpannableUtils.toTimElems). */
    public static TextMessage buildFromCharSequence(CharSequence text) {
        List<TIMElem> elems = InputSpannableUtils.toTimElems(new SpannableStringBuilder(text));
        // Starts from an empty text element so that the converted elements hang off it in order,
        // as the next elements of one message.
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("");
        V2TIMElem first = message.getTextElem();
        for (TIMElem elem : elems) {
            first.appendElem(elem.v2TIMElem);
        }
        return new TextMessage(new TIMMessage(message));
    }

    /** The text, emoticons as their "[name]", mentioned members by name. */
    @Override
    public CharSequence getSummary() {
        StringBuilder summary = new StringBuilder();
        // Walks the linked elements from the first one MessageConverter returns; the empty leading
        // text element adds nothing. For "hi", a face with index 2 and a mention of Ann, the
        // summary is "hi", then emoticonNames[2], then "Ann". Face indices outside the names table
        // add nothing.
        for (V2TIMElem elem = MessageConverter.firstElem(getTimMessage().v2TIMMessage); elem != null; elem = elem.getNextElem()) {
            if (elem instanceof V2TIMTextElem) {
                summary.append(((V2TIMTextElem) elem).getText());
            } else if (elem instanceof V2TIMFaceElem) {
                int index = ((V2TIMFaceElem) elem).getIndex();
                if (index >= 0 && index < InputSpannableUtils.emoticonNames.length) {
                    summary.append(InputSpannableUtils.emoticonNames[index]);
                }
            } else if (elem instanceof V2TIMCustomElem) {
                // Mention elements carry CustomData JSON. A custom element whose JSON has no
                // type-0 member adds nothing.
                CustomData data = GsonUtils.fromJson(new String(((V2TIMCustomElem) elem).getData()), CustomData.class);
                if (data != null && data.getType() == 0 && data.getCalledMember() != null) {
                    summary.append(data.getCalledMember().getName());
                }
            }
        }
        return summary;
    }
}
