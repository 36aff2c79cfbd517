package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.utils.ReadStatusRenderUtils;
import com.vallenix.android.im.chat.view_holder.ChatViewHolder;
import com.vallenix.android.im.chat.view_holder.SoundViewHolder;
import com.vallenix.android.im.chat.view_holder.Style5ViewHolder;
import com.vallenix.android.im.chat.view_holder.SummaryViewHolder;
import com.vallenix.android.im.chat.view_holder.SystemMessageViewHolder;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.MessageLocatorExt;
import com.vallenix.android.im.data.message.Style5Message;
import com.vallenix.android.im.data.message.VoiceMessage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat's rows over its messages (oldest first): a revoked message as a system row, a notice
 * (Style5Message) as a plain row, a voice in its bubble, any other message with its summary. In
 * edit mode the rows that can be forwarded show a check box, which fills getSelectedMessages().
 * With read status shown, an own message sent no later than the read time reads "已读", a newer
 * one "未读". The screen's search text is marked in the located message's row, or in every row
 * when the chat was not opened at a message.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String REFRESH_READ_STATUS = "refresh_read_status";
    private static final int TYPE_SUMMARY = 0;
    private static final int TYPE_VOICE = 1;
    private static final int TYPE_STYLE5 = 2;
    private static final int TYPE_SYSTEM = 3;

    private final List<Message> messages;
    private final MessageItemListener listener;
    private final boolean displayReadStatus;
    private final String conversationKey;
    private final Set<Message> selectedMessages = new HashSet<>();
    private boolean editMode;
    private long readTimestamp;
    private MessageLocatorExt locator;

    public MessageAdapter(List<Message> messages, MessageItemListener listener, boolean displayReadStatus, String conversationKey) {
        this.messages = messages;
        this.listener = listener;
        this.displayReadStatus = displayReadStatus;
        this.conversationKey = conversationKey;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Leaving edit mode clears the selection. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            selectedMessages.clear();
        }
    }

    /** The time (ms) up to which the other side has read the chat. */
    public void setReadTimestamp(long readTimestamp) {
        this.readTimestamp = readTimestamp;
    }

    public void setLocator(MessageLocatorExt locator) {
        this.locator = locator;
    }

    public Set<Message> getSelectedMessages() {
        return selectedMessages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if (message.isRevoked()) {
            return TYPE_SYSTEM;
        } else if (message instanceof Style5Message) {
            return TYPE_STYLE5;
        }
        return message instanceof VoiceMessage ? TYPE_VOICE : TYPE_SUMMARY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SYSTEM || viewType == TYPE_STYLE5) {
            View view = inflater.inflate(R.layout.im_message_item_notice, parent, false);
            return viewType == TYPE_SYSTEM ? new SystemMessageViewHolder(view) : new Style5ViewHolder(view);
        }
        View view = inflater.inflate(R.layout.im_message_item, parent, false);
        return viewType == TYPE_VOICE ? new SoundViewHolder(view) : new SummaryViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        message.setReadStatus(readStatusOf(message));
        if (holder instanceof SystemMessageViewHolder) {
            ((SystemMessageViewHolder) holder).bind(message, listener);
        } else if (holder instanceof Style5ViewHolder) {
            ((Style5ViewHolder) holder).bind((Style5Message) message, listener);
        } else {
            boolean located = locator == null || message.getTimMessage().checkEquals(locator.timMessageLocator());
            ((ChatViewHolder<Message>) holder).bindFull(message, listener, selectedMessages, editMode, located ? conversationKey : "");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        View readStatus = holder.itemView.findViewById(R.id.read_status);
        if (!payloads.contains(REFRESH_READ_STATUS) || readStatus == null) {
            onBindViewHolder(holder, position);
            return;
        }
        Message message = messages.get(position);
        message.setReadStatus(readStatusOf(message));
        ReadStatusRenderUtils.render((TextView) readStatus, message.getReadStatus());
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof Recyclable) {
            ((Recyclable) holder).recycle();
        }
    }

    private int readStatusOf(Message message) {
        if (!displayReadStatus || !message.isSelf()) {
            return 0;
        }
        return message.getTimMessage().timestamp() * 1000L <= readTimestamp ? 2 : 1;
    }
}
