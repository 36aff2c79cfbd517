/*
 * Stand-in for the sharing SDK's panel helper (see ShareDialog): a cancelled panel leaves nothing
 * pending in the stand-in, so there is nothing to tell.
 */
package unnamed;

public final class ShareDialogHelper {
    private ShareDialogHelper() {
    }

    public static void notifyCancel(Object listener) {
    }
}
