package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMManager;

/** A voice message (type 3): its file and length in seconds. */
public class VoiceMessage extends Message {
    private boolean playing;
    private String convertedResult;

    public VoiceMessage(TIMMessage timMessage) {
        super(timMessage, 3);
    }

    public VoiceMessage(long duration, String path, int type) {
        super(new TIMMessage(V2TIMManager.getMessageManager().createSoundMessage(path, (int) duration)), type);
    }

    public long getDuration() {
        return getTimMessage().v2TIMMessage.getSoundElem().getDuration();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** The text the voice was turned into, null until it is converted. */
    public String getConvertedResult() {
        return convertedResult;
    }

    public void setConvertedResult(String convertedResult) {
        this.convertedResult = convertedResult;
    }

    @Override
    public CharSequence getSummary() {
        return "[语音]";
    }
}
