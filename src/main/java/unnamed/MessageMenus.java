/*
 * Builds and shows the long-press popup menu for a chat message. setupLongClick attaches the
 * listener, and on a long press showMenu picks entries by message type, holder type, send status,
 * sender and message age. Each entry is wrapped in a MenuItem whose action calls one of the static
 * helpers here. The entries are rendered as TextViews in a PopupMenu placed at the view's visible
 * bounds. Clicking an entry runs its action, dismisses the popup and reports the click to Sensors
 * Data tracking. Most actions go to MessageItemListener, while re-download and speech-to-text go
 * to the view holder.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.chat.view_holder.ChatViewHolder;
import com.vallenix.android.im.chat.view_holder.SoundViewHolder;
import com.vallenix.android.im.data.message.FileMessage;
import com.vallenix.android.im.data.message.ImageMessage;
import com.vallenix.android.im.data.message.Message;
import com.vallenix.android.im.data.message.TextMessage;
import com.vallenix.android.im.data.message.VideoMessage;
import com.vallenix.android.im.data.message.VoiceMessage;
import com.vallenix.android.ui.PopupMenu;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.imsdk.TIMMessageStatus;

import java.util.LinkedList;
import java.util.List;

/**
 * 上下文菜单
 */
public class MessageMenus {

    /**
     * A title paired with the action to run on click; onMenuItemClick ignores the action's Boolean
     * result.
     */
    public static class MenuItem {

        public final CharSequence title;

        public Function<MenuItem, Boolean> action;

        public MenuItem(CharSequence title) {
            this.title = title;
        }

        /**
         * Returns null if setAction was never called; every entry added in showMenu is given an
         * action before it is shown.
         */
        public static Function<MenuItem, Boolean> getAction(MenuItem item) {
            return item.action;
        }

        public void setAction(Function<MenuItem, Boolean> action) {
            this.action = action;
        }
    }

    public static class MenuBuilder {

        public final List<MenuItem> items;

        /**
         * Only showMenu creates builders, because the constructor is private.
         */
        private MenuBuilder() {
            items = new LinkedList<>();
        }

        /**
         * Only the title is stored, and entries are displayed in the order they are added.
         */
        public MenuItem addItem(int groupId, int order, int titleRes, CharSequence title) {
            MenuItem item = new MenuItem(title);
            items.add(item);
            return item;
        }
    }

    /**
     * Returns true so the long press counts as consumed.
     */
    public static boolean onLongClick(View container, RecyclerView.ViewHolder holder, Message message, MessageItemListener actions, View v) {
        showMenu(container, holder, message, actions);
        return true;
    }

    /**
     * The cast holds because showMenu offers this entry only when the holder is a ChatViewHolder.
     */
    public static Boolean resendMessage(RecyclerView.ViewHolder holder, Message message, MenuItem item) {
            ((ChatViewHolder)holder).redownload(message);
            return true;
        }

    public static Boolean copyText(MessageItemListener actions, View container, Message message, MenuItem item) {
        return actions.onCopy(container, message);
    }

    public static Boolean forwardMessage(MessageItemListener actions, View container, Message message, MenuItem item) {
        return actions.onForward(container, message);
    }

    public static Boolean multiSelect(MessageItemListener actions, View container, Message message, MenuItem item) {
        return actions.onMultiSelect(container, message);
    }

    public static Boolean reply(MessageItemListener actions, Message message, MenuItem item) {
            return actions.onReply(message);
        }

    public static Boolean recall(MessageItemListener actions, View container, Message message, MenuItem item) {
        return actions.onRevoke(container, message);
    }

    /**
     * Inside an FbActivity the delete waits for the user to confirm in a dialog, and true is
     * returned at once; in any other context the message is deleted immediately and the listener's
     * result is returned.
     */
    public static Boolean deleteMessage(View container, MessageItemListener actions, Message message, MenuItem item) {
        if (container.getContext() instanceof FbActivity) {
            FbActivity activity = (FbActivity) container.getContext();
            new AlertDialog.Builder(activity).dialogManager(activity.getDialogManager())
                    .message("确定删除这条消息？")
                    .positiveButton(activity.getString(R.string.delete))
                    .listener(new AlertDialog.Listener() {

                        @Override
                        public void onPositiveClick() {
                            actions.onDelete(container, message);
                        }
                    }).build().show();
            return true;
        }
        return actions.onDelete(container, message);
    }

    public static Boolean convertToText(RecyclerView.ViewHolder holder, Message message, MenuItem item) {
        // Both casts hold because this entry is added only for a VoiceMessage shown in a
        // SoundViewHolder.
        return ((SoundViewHolder) holder).convertToText((VoiceMessage)message);
    }

    @SensorsDataInstrumented
    public static void onMenuItemClick(MenuItem item, PopupMenu popMenu, View v) {
            // The action runs before the popup is dismissed and before the click is tracked.
            item.getAction(item).apply(item);
            popMenu.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    /**
     * If the message or the listener is null, nothing is attached and any existing long-click
     * listener stays in place. The holder may be null, as the overload below passes; entries that
     * need a holder are then left out.
     */
    public static void setupLongClick(View v, RecyclerView.ViewHolder holder, Message message, MessageItemListener actions) {
        if (message == null || actions == null) {
            return;
        }

        v.setOnLongClickListener(v1 -> onLongClick(v, holder, message, actions, v1));
    }

    public static void setupLongClick(View v, Message message, MessageItemListener actions) {
        setupLongClick(v, null, message, actions);
    }

    public static void showMenu(View v, RecyclerView.ViewHolder holder, Message message, MessageItemListener actions) {
        MenuBuilder builder = new MenuBuilder();
        int groupId = 0, order = 0, titleRes = 0;

        // Re-download is offered only for a file message in a ChatViewHolder that was sent
        // successfully and whose file already exists.
        if (message instanceof FileMessage && holder instanceof ChatViewHolder &&
                message.getTimMessage().status() == TIMMessageStatus.SendSucc && ((FileMessage) message).isFileExists()) {
            builder.addItem(groupId, order++, titleRes, "重新下载").setAction(item -> resendMessage(holder, message, item));
        }
        if (message instanceof TextMessage) {
            builder.addItem(groupId, order++, titleRes, "复制").setAction(item -> copyText(actions, v, message, item));
        }
        // Forward and multi-select are always offered together.
        if (message.isSupportForward()) {
            builder.addItem(groupId, order++, titleRes, "转发").setAction(item -> forwardMessage(actions, v, message, item));
            builder.addItem(groupId, order++, titleRes, "多选").setAction(item -> multiSelect(actions, v, message, item));
        }
        builder.addItem(groupId, order++, titleRes, "回复").setAction(item -> reply(actions, message, item));

        // own messages can be recalled within one hour of sending
        long millis = System.currentTimeMillis();
        // The message timestamp is in seconds. For example, a message sent 1,000 s ago gives
        // 1,000,000 ms, which is below 3,600,000, so recall is offered.
        long millisTimeStamp = message.getTimMessage().timestamp() * 1000L;
        boolean canRecall = message.isSelf() && millis - millisTimeStamp < 3600_000L;
        if (canRecall) {
            builder.addItem(groupId, order++, titleRes, "撤回").setAction(item -> recall(actions, v, message, item));
        }
        // Delete appears only when recall does not, and only for these five message types, so a
        // recent message of the user's own shows recall instead of delete.
        if (!canRecall && (message instanceof TextMessage || message instanceof ImageMessage || message instanceof VoiceMessage || message instanceof VideoMessage || message instanceof FileMessage)) {
            builder.addItem(groupId, order++, titleRes, "删除").setAction(item -> deleteMessage(v, actions, message, item));
        }
        if (message instanceof VoiceMessage &&
                holder instanceof SoundViewHolder) {
            builder.addItem(groupId, order++, titleRes, "转文字").setAction(item -> convertToText(holder, message, item));
        }
        PopupMenu popMenu = new PopupMenu(ActivityUtils.getActivity(v));
        LinearLayout menuList = new LinearLayout(v.getContext());
        for (MenuItem item : builder.items) {
            TextView menuItem = new TextView(v.getContext());
            menuItem.setText(item.title);
            // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
            menuItem.setTextColor(-1);
            menuItem.setTextSize(13);
            // 15 dp of horizontal padding and 5 dp of vertical padding, converted to pixels.
            menuItem.setPadding(DimensionUtils.dpToPxInt(15), DimensionUtils.dpToPxInt(5), DimensionUtils.dpToPxInt(15), DimensionUtils.dpToPxInt(5));
            menuItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This v is the clicked TextView and shadows the outer view; it is the view
                    // passed on for tracking.
                    onMenuItemClick(item, popMenu, v);
                }
            });
            menuList.addView(menuItem);
        }
        // The LinearLayout keeps its default horizontal orientation, so items sit side by side,
        // with dividers only between them.
        menuList.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(0xFFEDEDF0);
        // The divider is 1 px wide, a vertical line between horizontally laid-out items.
        dividerDrawable.setSize(1, -1);
        menuList.setDividerDrawable(dividerDrawable);
        popMenu.setContentView(menuList);
        Rect rect = new Rect();
        // The popup is placed using the part of the anchor view that is visible, in global
        // coordinates.
        v.getGlobalVisibleRect(rect);
        popMenu.show(rect);
    }
}
