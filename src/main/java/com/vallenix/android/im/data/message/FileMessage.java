package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vallenix.android.im.utils.FileUtils;

import java.io.File;

/** A file (type 5). */
public class FileMessage extends Message {
    public FileMessage(TIMMessage timMessage) {
        super(timMessage, 5);
    }

    public FileMessage(String path, String fileName, int type) {
        super(new TIMMessage(V2TIMManager.getMessageManager().createFileMessage(path, fileName)), type);
    }

    /** Where the chat keeps the file once downloaded: the download folder, under the file's name (as the chat search does). */
    public File getLocalFile() {
        return new File(FileUtils.DOWNLOAD_DIR, new File(getTimMessage().v2TIMMessage.getFileElem().getFileName()).getName());
    }

    public boolean isFileExists() {
        return getLocalFile().exists();
    }

    @Override
    public CharSequence getSummary() {
        return "[文件]" + getTimMessage().v2TIMMessage.getFileElem().getFileName();
    }
}
