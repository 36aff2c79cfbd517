package com.vallenix.android.im.data.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMManager;

/** An image (type 2). */
public class ImageMessage extends Message {
    public ImageMessage(TIMMessage timMessage) {
        super(timMessage, 2);
    }

    /** isOrigin: sent at full size (the stand-in of the SDK keeps the file as it is either way). */
    public ImageMessage(String path, boolean isOrigin, int type) {
        super(new TIMMessage(V2TIMManager.getMessageManager().createImageMessage(path)), type);
    }

    public String getImageUrl() {
        return getTimMessage().v2TIMMessage.getImageElem().getPath();
    }

    @Override
    public CharSequence getSummary() {
        return "[图片]";
    }
}
