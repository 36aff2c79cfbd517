package unnamed;

/**
 * The wording that tells what stops working while a permission is off. A notice that stands for
 * no Manifest permission (NotificationPermissionInfo) has a null permission.
 */
public class PermissionNotice {
    private final String permission;
    private final String title;
    private final String description;

    public PermissionNotice(String permission, String title, String description) {
        this.permission = permission;
        this.title = title;
        this.description = description;
    }

    public static PermissionNotice create(String permission, String title, String description) {
        return new PermissionNotice(permission, title, description);
    }

    public String getPermission() {
        return permission;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
