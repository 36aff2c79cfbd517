package unnamed;

/**
 * The wording shown when the app asks for a permission: its title and why it is needed.
 */
public class PermissionInfo {
    private final String permission;
    private final String title;
    private final String description;

    public PermissionInfo(String permission, String title, String description) {
        this.permission = permission;
        this.title = title;
        this.description = description;
    }

    public static PermissionInfo create(String permission, String title, String description) {
        return new PermissionInfo(permission, title, description);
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
