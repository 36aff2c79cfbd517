package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The "N条新消息" tip of a chat: its N unread messages are the last N rows of the list. While the
 * first of them is above the rows in view, the tip shows over the list (in its parent); a tap on it
 * hands the count to the callback, which scrolls there. Once the first unread row has been in view,
 * or the tip was tapped, the tip is gone for good.
 */
public class UnreadTipHelper {
    private final RecyclerView recyclerView;
    private TextView tipView;
    private int unreadCount;
    private Consumer<Integer> onTipClick;

    public UnreadTipHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void bind(int unreadCount, Consumer<Integer> onTipClick) {
        this.unreadCount = unreadCount;
        this.onTipClick = onTipClick;
    }

    /** Told the first row in view each time the list comes to rest. */
    public void onFirstVisiblePosition(int position) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (unreadCount <= 0 || adapter == null) {
            return;
        }
        if (position > adapter.getItemCount() - unreadCount) {
            showTip();
        } else {
            unreadCount = 0;
            tipView().setVisibility(View.GONE);
        }
    }

    private void showTip() {
        TextView tip = tipView();
        tip.setText(unreadCount + "条新消息");
        tip.setVisibility(View.VISIBLE);
    }

    private TextView tipView() {
        if (tipView == null) {
            tipView = new TextView(recyclerView.getContext());
            tipView.setBackgroundColor(Color.parseColor("#FF7A1E"));
            tipView.setTextColor(Color.WHITE);
            int padding = DimensionUtils.dpToPxFloat(8F);
            tipView.setPadding(padding, padding / 2, padding, padding / 2);
            tipView.setVisibility(View.GONE);
            tipView.setOnClickListener(v -> {
                int count = unreadCount;
                unreadCount = 0;
                v.setVisibility(View.GONE);
                onTipClick.accept(count);
            });
            ((ViewGroup) recyclerView.getParent()).addView(tipView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return tipView;
    }
}
