/*
 * Opens the chat of the conversation's peer, passing its type as 1 for group, 2 for one-to-one or
 * 0 otherwise, and marks that the chat was opened from the conversation list.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.im.data.conversation.Conversation;

/** Opens a conversation's chat (/im/chat/{peer}) from the conversation list. */
public class ConversationNavigator {
    public static void openChat(Context context, Conversation conversation) {
        Router.getInstance().open(context, new RouteRequest.Builder()
                .path("/im/chat/" + conversation.getPeer())
                .addParam("type", ConversationTypes.toValue(conversation.getType()))
                .addParam("fromConversationList", true)
                .build());
    }
}
