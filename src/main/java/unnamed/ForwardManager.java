package unnamed;

import android.content.Context;

import com.vallenix.android.im.data.message.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forwarding of chat messages: it keeps the messages to forward and opens the conversation list
 * in forward mode (/im/conversation/list), where a conversation is picked (ForwardConfirmDialog).
 */
public class ForwardManager {
    private static final ForwardManager INSTANCE = new ForwardManager();

    private List<Message> messages = new ArrayList<>();

    public static ForwardManager getInstance() {
        return INSTANCE;
    }

    public void forward(Context context, Message message) {
        forwardAll(context, Collections.singletonList(message));
    }

    public void forwardAll(Context context, List<Message> messages) {
        this.messages = new ArrayList<>(messages);
        Router.getInstance().open(context, new RouteRequest.Builder()
                .path("/im/conversation/list")
                .addParam("forwardMode", true)
                .build());
    }

    /** The messages waiting to be forwarded, in their order. */
    public List<Message> getMessages() {
        return messages;
    }
}
