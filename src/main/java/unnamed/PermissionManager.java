package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the notices of what stops working while a permission is off. init() starts from no
 * notices; AppBootstrap then hands over the app's list.
 */
public final class PermissionManager {
    private static volatile List<PermissionNotice> permissionNotices = new ArrayList<>();

    private PermissionManager() {
    }

    public static void init() {
        permissionNotices = new ArrayList<>();
    }

    public static void setPermissionNotices(List<PermissionNotice> notices) {
        permissionNotices = notices == null ? new ArrayList<>() : new ArrayList<>(notices);
    }

    public static List<PermissionNotice> getPermissionNotices() {
        return Collections.unmodifiableList(permissionNotices);
    }
}
