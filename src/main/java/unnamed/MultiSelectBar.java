/*
 * Builds the selection bar in code the first time it is shown and pins it to the bottom of the
 * activity's content view. Later calls reuse that bar and only toggle its visibility. Each show
 * replaces both button listeners, so only the latest callback hears a tap.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;

import com.vallenix.android.common.activity.FbActivity;

/** The bar at the foot of a chat while messages are picked: 转发 hands the callback true, 取消 false, and either closes the bar. */
public class MultiSelectBar {
    private final FbActivity activity;
    private LinearLayout bar;
    private Button forwardButton;
    private Button cancelButton;

    public MultiSelectBar(FbActivity activity) {
        this.activity = activity;
    }

    public void show(Consumer<Boolean> callback) {
        // The bar is built once per instance, so a second bar is never added to the content view.
        if (bar == null) {
            bar = new LinearLayout(activity);
            bar.setBackgroundColor(Color.WHITE);
            forwardButton = new Button(activity);
            forwardButton.setText("转发");
            cancelButton = new Button(activity);
            cancelButton.setText("取消");
            // A zero width with weight 1 on each button splits the row evenly between them.
            bar.addView(forwardButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        forwardButton.setOnClickListener(v -> {
            // The bar is hidden before the callback runs, so a callback that calls show again
            // leaves the bar visible.
            hide();
            callback.accept(true);
        });
        cancelButton.setOnClickListener(v -> {
            hide();
            callback.accept(false);
        });
        bar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (bar != null) {
            bar.setVisibility(View.GONE);
        }
    }
}
