/*
 * Wraps a face element as chat message type 27, written from a panel Emoticon and read back into
 * one.
 */
package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vallenix.android.im.chat.input.emoticon.Emoticon;

import java.nio.charset.StandardCharsets;

/** An emoticon sent on its own from the panel (type 27): one face element. */
public class EmoticonMessage extends Message {
    public EmoticonMessage(TIMMessage timMessage) {
        super(timMessage, 27);
    }

    public EmoticonMessage(Emoticon emoticon) {
        super(new TIMMessage(V2TIMManager.getMessageManager().createFaceMessage(emoticon.getIndex(),
                emoticon.getName().getBytes(StandardCharsets.UTF_8))), 27);
    }

    /**
     * Reverses the constructor: the face index is the emoticon's index, and the face data, decoded
     * as UTF-8, is its name. Index 3 with "[ok]" returns as 3 and "[ok]". Each call builds a new
     * Emoticon.
     */
    public Emoticon getEmoticon() {
        V2TIMFaceElem face = getTimMessage().v2TIMMessage.getFaceElem();
        return new Emoticon(face.getIndex(), new String(face.getData(), StandardCharsets.UTF_8));
    }

    @Override
    public CharSequence getSummary() {
        return getEmoticon().getName();
    }
}
