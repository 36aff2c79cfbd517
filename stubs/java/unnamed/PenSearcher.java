/*
 * Stand-in: the smart pen SDK's search for a pen. A search takes a moment (SEARCH_MILLIS) and then
 * connects to the first pen that PenManager finds; once it is connected the pairing screen is done (closed
 * with RESULT_OK); no pen in reach: onNotFound.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.smartpen.manager.PenManager;

import java.util.List;

public class PenSearcher {
    public static final long SEARCH_MILLIS = 1000;

    public interface Listener {
        void onError(Throwable e);

        void onNotFound();
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable search = this::finishSearch;
    private Listener listener;

    public PenSearcher(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(search);
        handler.postDelayed(search, SEARCH_MILLIS);
    }

    public void stop() {
        handler.removeCallbacks(search);
    }

    private void finishSearch() {
        List<String> pens = PenManager.getInstance().scan();
        if (pens.isEmpty()) {
            listener.onNotFound();
            return;
        }
        PenManager.getInstance().connect(pens.get(0), () -> {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }
}
