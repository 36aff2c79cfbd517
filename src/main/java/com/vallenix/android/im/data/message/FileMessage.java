package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMManager;

/** A file (type 5). */
public class FileMessage extends Message {
    public FileMessage(TIMMessage timMessage) {
        super(timMessage, 5);
    }

    public FileMessage(String path, String fileName, int type) {
        super(new TIMMessage(V2TIMManager.getMessageManager().createFileMessage(path, fileName)), type);
    }

    @Override
    public CharSequence getSummary() {
        return "[文件]" + getTimMessage().v2TIMMessage.getFileElem().getFileName();
    }
}
