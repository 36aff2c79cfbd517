package com.vallenix.android.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A small menu over a view: its content shows just above the view's rectangle, centred on it; a tap outside closes it. */
public class PopupMenu {
    private final Activity activity;
    private final PopupWindow window;

    public PopupMenu(Activity activity) {
        this.activity = activity;
        window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0xFF4C4C4C));
        window.setOutsideTouchable(true);
        window.setFocusable(true);
    }

    public void setContentView(View view) {
        window.setContentView(view);
    }

    /** anchor: the rectangle (window coordinates) to show the menu above. */
    public void show(Rect anchor) {
        View content = window.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = Math.max(0, anchor.centerX() - content.getMeasuredWidth() / 2);
        int y = Math.max(0, anchor.top - content.getMeasuredHeight());
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }
}
