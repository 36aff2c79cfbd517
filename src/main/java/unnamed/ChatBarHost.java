package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/** The chat screen as its title bar sees it. */
public interface ChatBarHost {
    FbActivity getFbActivity();

    /** Calls the other user; isCallAdmin: the virtual phone may be offered too. */
    void callPhone(boolean isCallAdmin);
}
