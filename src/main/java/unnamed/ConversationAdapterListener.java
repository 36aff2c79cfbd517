package unnamed;

import com.vallenix.android.im.data.conversation.Conversation;

import java.util.List;

/** What a row of the conversation list hands on: a tap, its check in multi-select mode, and its group, mark and delete buttons. */
public interface ConversationAdapterListener {
    void onSelectionChanged(List<Conversation> items, boolean allIsSelected);

    void onGroupClick(Conversation item);

    void onItemClick(Conversation item);

    void onDeleteClick(Conversation item);

    void onMarkClick(Conversation item);
}
