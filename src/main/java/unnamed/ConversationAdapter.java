/*
 * Binds the conversation list's rows and passes every tap to a ConversationAdapterListener. The
 * adapter keeps its own copy of the rows, and matches selected conversations to rows by peer, not
 * by object. It never changes the selection itself: a check change only tells the listener, and
 * the new selection shows once it comes back through setSelectedConversations. Both
 * setMultiSelectMode and setSelectedConversations rebind every row.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.im.R;
import com.vallenix.android.im.data.conversation.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of the conversation list: the name (in the friend's colour), the last message, the
 * unread count and an @-me mark, with group, mark and delete buttons; in multi-select mode a check
 * box instead of the buttons.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.Holder> {
    private final ConversationAdapterListener listener;
    private List<Conversation> conversations = new ArrayList<>();
    private List<Conversation> selected = new ArrayList<>();
    private boolean multiSelectMode;

    public ConversationAdapter(ConversationAdapterListener listener) {
        this.listener = listener;
    }

    public void setConversations(List<Conversation> conversations) {
        // The rows are a copy, so later changes to the caller's list do not affect the positions
        // reported to the RecyclerView.
        this.conversations = new ArrayList<>(conversations);
        notifyDataSetChanged();
    }

    public void removeConversation(Conversation item) {
        // Matches by Conversation's equals, unlike isSelected's peer match; an item not found (-1)
        // changes nothing.
        int position = conversations.indexOf(item);
        if (position >= 0) {
            conversations.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setMultiSelectMode(Boolean multiSelectMode) {
        // A null mode counts as off.
        this.multiSelectMode = Boolean.TRUE.equals(multiSelectMode);
        notifyDataSetChanged();
    }

    public void setSelectedConversations(List<Conversation> selected) {
        // Null means nothing is selected; the given list is kept as it is, so the caller's later
        // changes show at the next bind.
        this.selected = selected == null ? new ArrayList<>() : selected;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_conversation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Conversation item = conversations.get(position);
        holder.name.setText(item.getName());
        // A missing or empty colour gives black; any other value must be a string Color.parseColor
        // accepts, such as "#FF3366".
        holder.name.setTextColor(TextUtils.isEmpty(item.getNickColor()) ? Color.BLACK : Color.parseColor(item.getNickColor()));
        // A conversation with no last message shows an empty line.
        holder.message.setText(item.getLastMessage() == null ? "" : item.getLastMessage().getSummary());
        int unread = item.getUnreadCount();
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(unread));
        holder.atMe.setVisibility(item.isHasUnreadAtMe() ? View.VISIBLE : View.GONE);
        holder.actions.setVisibility(multiSelectMode ? View.GONE : View.VISIBLE);
        holder.check.setVisibility(multiSelectMode ? View.VISIBLE : View.GONE);
        // The old listener of a recycled holder is cleared first, so setting this row's checked
        // state does not report a change for the item bound before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(isSelected(item));
        // Each change reports just this row, as a one-item list, with its new checked state.
        holder.check.setOnCheckedChangeListener((v, checked) -> listener.onSelectionChanged(Collections.singletonList(item), checked));
        holder.itemView.setOnClickListener(v -> {
            if (multiSelectMode) {
                // Toggling the box fires the check listener above, so in multi-select mode a tap
                // on the row selects or unselects it through the listener.
                holder.check.toggle();
            } else {
                listener.onItemClick(item);
            }
        });
        // Group and mark are shown only for one-to-one conversations; delete is shown on every
        // row.
        holder.group.setVisibility(item.isC2C() ? View.VISIBLE : View.GONE);
        holder.group.setOnClickListener(v -> listener.onGroupClick(item));
        holder.mark.setVisibility(item.isC2C() ? View.VISIBLE : View.GONE);
        holder.mark.setOnClickListener(v -> listener.onMarkClick(item));
        holder.delete.setOnClickListener(v -> listener.onDeleteClick(item));
    }

    private boolean isSelected(Conversation item) {
        for (Conversation c : selected) {
            if (c.getPeer().equals(item.getPeer())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView message;
        final TextView unread;
        final TextView atMe;
        final View actions;
        final TextView group;
        final TextView mark;
        final TextView delete;
        final CheckBox check;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.conversation_name);
            message = itemView.findViewById(R.id.conversation_message);
            unread = itemView.findViewById(R.id.conversation_unread);
            atMe = itemView.findViewById(R.id.conversation_at_me);
            actions = itemView.findViewById(R.id.conversation_actions);
            group = itemView.findViewById(R.id.conversation_group);
            mark = itemView.findViewById(R.id.conversation_mark);
            delete = itemView.findViewById(R.id.conversation_delete);
            check = itemView.findViewById(R.id.conversation_check);
        }
    }
}
