package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.data.message.Message;

/** The chat screen as its message list sees it. */
public interface MessageRenderHost {
    FbActivity getActivity();

    /** The other user's id, or the group's id. */
    String getPeer();

    /** 1 group, 2 one-to-one. */
    int getConversationType();

    void onListTouched();

    void onMessageClick(Message message);

    void onMessageVisible(Message message);

    /** count messages arrived for other conversations. */
    void onOtherConversationMessages(int count);
}
