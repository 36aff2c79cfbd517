package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that a hint is shown on, and the app-wide factory that makes the hint's dialog
 * (AppBootstrap.registerDialogFactory sets it). It also shows a guide over the screen
 * ({@link #show}): its pages one after the other, each the screen dimmed but for what it explains,
 * with its pictures; a tap goes to the next page, and after the last (or back) the guide ends and
 * its {@link Callback} hears it.
 */
public class AnalysisHintContext {
    private static volatile DialogFactory dialogFactory;

    private final Activity activity;
    private Callback callback;
    private Dialog guideDialog;

    public AnalysisHintContext(Activity activity) {
        this.activity = activity;
    }

    public static void setDialogFactory(DialogFactory factory) {
        dialogFactory = factory;
    }

    public static DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    public interface DialogFactory {
        /** The dialog for the screen with the given theme, or null when the screen can't show one. */
        Dialog createDialog(Activity activity, int theme);
    }

    /** What the owner of a guide hears when it ends; both are told, onFinish first. */
    public interface Callback {
        default void onFinish() {
        }

        default void onDismiss() {
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Whether a guide of this context is on the screen. */
    public boolean isShowing() {
        return guideDialog != null && guideDialog.isShowing();
    }

    /** Shows the pages in turn over the screen; an empty list shows nothing. */
    public void show(List<GuideItem> items) {
        if (items == null || items.isEmpty() || activity.isFinishing() || isShowing()) {
            return;
        }
        List<GuideItem> pages = new ArrayList<>(items);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        final int[] index = {0};
        showPage(root, pages.get(0));
        root.setOnClickListener(v -> {
            index[0]++;
            if (index[0] < pages.size()) {
                showPage(root, pages.get(index[0]));
            } else {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> {
            guideDialog = null;
            if (callback != null) {
                callback.onFinish();
                callback.onDismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        guideDialog = dialog;
        dialog.show();
    }

    private static void showPage(FrameLayout root, GuideItem item) {
        root.removeAllViews();
        root.addView(new DimView(root.getContext(), item.getPath()), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View view : item.getViews()) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            root.addView(view, params instanceof FrameLayout.LayoutParams ? params : new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The dimmed area of a page: its path, or all of the screen when it has none. */
    private static final class DimView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path;

        DimView(Context context, Path path) {
            super(context);
            this.path = path;
            paint.setColor(0xB3000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (path != null) {
                canvas.drawPath(path, paint);
            } else {
                canvas.drawPaint(paint);
            }
        }
    }
}
