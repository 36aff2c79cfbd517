package unnamed;

import com.vallenix.android.im.data.message.Message;

import java.util.List;

/** Hears each older page of the chat as it comes in; true when it has what it waited for, so no further page is loaded. */
public interface MessagesCallback {
    Boolean invoke(List<Message> messages);
}
