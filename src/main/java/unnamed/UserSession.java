package unnamed;

import com.vallenix.android.common.AppRuntime;

/**
 * The user of this session, as the app's runtime reports it.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /** The runtime's user id ("0" when nobody is signed in; see UniRuntime.getUserId). */
    public String getUserId() {
        return AppRuntime.getInstance().getUserId();
    }
}
