package unnamed;

import android.view.Window;
import android.view.WindowManager;

/** Lets a screen's content make room for the soft keyboard. */
public class WindowInsetsHelper {

    public static void apply(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
