package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMManager;

/** A voice message (type 3): its file and length in seconds. */
public class VoiceMessage extends Message {
    public VoiceMessage(TIMMessage timMessage) {
        super(timMessage, 3);
    }

    public VoiceMessage(long duration, String path, int type) {
        super(new TIMMessage(V2TIMManager.getMessageManager().createSoundMessage(path, (int) duration)), type);
    }

    public long getDuration() {
        return getTimMessage().v2TIMMessage.getSoundElem().getDuration();
    }

    @Override
    public CharSequence getSummary() {
        return "[语音]";
    }
}
