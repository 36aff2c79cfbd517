package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts of the permission request dialogs, one per permission (AppBootstrap registers them).
 */
public final class PermissionDialogs {
    private static volatile List<PermissionInfo> permissionInfos = new ArrayList<>();

    private PermissionDialogs() {
    }

    public static void setPermissionInfos(List<PermissionInfo> infos) {
        permissionInfos = infos == null ? new ArrayList<>() : new ArrayList<>(infos);
    }

    /** The text registered for the permission, or null. */
    public static PermissionInfo getPermissionInfo(String permission) {
        for (PermissionInfo info : permissionInfos) {
            if (permission.equals(info.getPermission())) {
                return info;
            }
        }
        return null;
    }
}
