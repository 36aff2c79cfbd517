package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;

/** A video; nothing in this version's IM messages gives one (the chat's menu only asks for it). */
public class VideoMessage extends Message {
    public VideoMessage(TIMMessage timMessage, int type) {
        super(timMessage, type);
    }

    @Override
    public CharSequence getSummary() {
        return "[视频]";
    }
}
