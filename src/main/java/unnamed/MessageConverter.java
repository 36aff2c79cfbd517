package unnamed;

import com.google.gson.JsonParseException;
import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.vallenix.android.im.data.custom.CustomData;
import com.vallenix.android.im.data.message.EmoticonMessage;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.ImageMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.TextMessage;
import com.vallenix.android.im.data.message.VoiceMessage;

/** Turns an IM message into the chat's message by its elements; null for a kind the chat doesn't show. */
public class MessageConverter {

    public static Message convert(TIMMessage timMessage) {
        V2TIMMessage message = timMessage.v2TIMMessage;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return new TextMessage(timMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                // a face alone was sent from the panel; followed by more it is part of a text
                return message.getFaceElem().getNextElem() == null ? new EmoticonMessage(timMessage) : new TextMessage(timMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                return isMention(message.getCustomElem()) ? new TextMessage(timMessage) : null;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return new ImageMessage(timMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return new VoiceMessage(timMessage);
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return new FileMessage(timMessage);
            default:
                return null;
        }
    }

    /** The first element of a text, face or custom message; null for other kinds. */
    public static V2TIMElem firstElem(V2TIMMessage message) {
        if (message.getTextElem() != null) {
            return message.getTextElem();
        }
        return message.getFaceElem() != null ? message.getFaceElem() : message.getCustomElem();
    }

    private static boolean isMention(V2TIMCustomElem elem) {
        try {
            CustomData data = GsonUtils.fromJson(new String(elem.getData()), CustomData.class);
            return data != null && data.getType() == 0;
        } catch (JsonParseException e) {
            return false;
        }
    }
}
