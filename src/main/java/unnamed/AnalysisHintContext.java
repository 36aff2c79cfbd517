package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * The screen that a hint is shown on, and the app-wide factory that makes the hint's dialog
 * (AppBootstrap.registerDialogFactory sets it).
 */
public class AnalysisHintContext {
    private static volatile DialogFactory dialogFactory;

    private final Activity activity;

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
}
