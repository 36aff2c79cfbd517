package unnamed;

/**
 * The notice for notifications, which are switched in the system settings and have no Manifest
 * permission string.
 */
public class NotificationPermissionInfo extends PermissionNotice {

    public NotificationPermissionInfo(String title, String description) {
        super(null, title, description);
    }
}
