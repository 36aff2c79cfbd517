package unnamed;

import com.vallenix.android.im.data.message.Message;

import java.util.List;

/** The chat screen as the message and group events see it: what they change in its list and input. */
public interface MessageHost {
    void replyMessage(Message message);

    void closeInputPanel();

    void setInputText(String text, String messageIdentify);

    void onUserProfilesUpdated(List<String> userIds);

    void refreshMessages(List<String> messageIdentifies, boolean updateViewOnly);
}
