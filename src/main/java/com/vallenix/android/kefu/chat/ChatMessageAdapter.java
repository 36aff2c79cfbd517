/*
 * Rows are plain TextViews made in code. Each bind sets a row's alignment, text, tap and long
 * press from the message at that position. The list, the ChatPresenter and the MenuHandler all
 * come from setters and are read without checks, so they must be set before the list binds or a
 * row is pressed. updateMessage rebinds a single row, and file rows take their progress text from
 * chatPresenter.getFileProgress.
 */
package com.vallenix.android.kefu.chat;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.vallenix.android.kefu.util.ContextMenuUtils;

import java.util.List;

/**
 * The chat's messages, one row each: the user's on the right, the service's on the left; a file
 * shows its download progress and a tap downloads or opens it. A long press offers copy and delete.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Handles a menu choice for a message; true when it was handled. */
    public interface MenuHandler {
        boolean onMenu(ContextMenuUtils.MenuType menuType, Message message);
    }

    private List<Message> messages;
    private ChatPresenter chatPresenter;
    private MenuHandler menuHandler;

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public void bindPresenters(ChatPresenter chatPresenter, ImServiceSelectPresenter imServiceSelectPresenter) {
        this.chatPresenter = chatPresenter;
    }

    public void setMenuHandler(MenuHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    /** Shows the message's row again (a file's download progress). */
    public void updateMessage(Message message) {
        // indexOf finds the row through the message's equals, and a message no longer in the list
        // is ignored rather than refreshing some other row.
        int index = messages.indexOf(message);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // 15 dp is turned into pixels and truncated, e.g. 30 px at density 2, while the vertical
        // padding stays 0.
        int padding = (int) (15 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, 0, padding, 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        TextView row = (TextView) holder.itemView;
        row.setGravity(message.direct() == Message.Direct.SEND ? Gravity.END : Gravity.START);
        row.setText(text(message));
        row.setOnClickListener(v -> chatPresenter.downloadFile(message));
        row.setOnLongClickListener(v -> {
            // Menu positions map onto MenuType by declaration order, so index 0 is MENU_COPY and 1
            // is MENU_DELETE, and the labels and the enum must keep the same order. onMenu's
            // result is not used, and returning true consumes the long press so that no tap
            // follows it.
            ContextMenuUtils.MenuType[] types = ContextMenuUtils.MenuType.values();
            new AlertDialog.Builder(v.getContext())
                    .setItems(new String[] {"复制", "删除"}, (dialog, which) -> menuHandler.onMenu(types[which], message))
                    .show();
            return true;
        });
    }

    private String text(Message message) {
        if (message.body() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.body()).getMessage();
        }
        if (message.body() instanceof EMNormalFileMessageBody) {
            // A null progress adds nothing, a negative one adds the failure text, and any other is
            // shown as a percentage: progress 40 on a.pdf reads "[文件] a.pdf 40%".
            Integer progress = chatPresenter.getFileProgress(message);
            return "[文件] " + ((EMNormalFileMessageBody) message.body()).getFileName()
                    + (progress == null ? "" : progress < 0 ? " 下载失败" : " " + progress + "%");
        }
        return message.getType() == Message.Type.IMAGE ? "[图片]" : "";
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
