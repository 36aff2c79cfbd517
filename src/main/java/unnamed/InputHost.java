package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.chat.input.emoticon.Emoticon;
import com.vallenix.android.im.data.message.Message;

import java.util.List;

/** The chat screen as its input sees it: what the user writes, records or picks is sent through it. */
public interface InputHost {
    FbActivity getFbActivity();

    /** The other user's id, or the group's id. */
    String getIdentify();

    void sendText(CharSequence text);

    void sendVoice(long duration, String filePath);

    void sendEmoticon(Emoticon emoticon);

    void sendMessages(List<Message> messages);
}
