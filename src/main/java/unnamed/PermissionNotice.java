package unnamed;

/**
 * The wording that tells what stops working while a permission is off. A notice that stands for
 * no Manifest permission (NotificationPermissionInfo) has a null permission.
 */
public class PermissionNotice extends PermissionInfo {

    public PermissionNotice(String permission, String title, String description) {
        super(permission, title, description);
    }

    public static PermissionNotice create(String permission, String title, String description) {
        return new PermissionNotice(permission, title, description);
    }
}
