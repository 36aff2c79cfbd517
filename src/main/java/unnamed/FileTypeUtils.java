/*
 * Gives the extension and icon choice for chat file messages. getIconRes expects the lower-case
 * extension that getExtension returns.
 */
package unnamed;

import com.vallenix.android.im.R;

/** A file's extension (lower case, "" without one) and the chat's icon for it. */
public class FileTypeUtils {
    public static String getExtension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // Takes the text after the last dot: "a.tar.GZ" gives "gz", a trailing dot gives "", and
        // null gives "".
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
    }

    public static int getIconRes(String extension) {
        // Only lower-case extensions match, and a switch on a null string throws
        // NullPointerException.
        switch (extension) {
            case "pdf":
                return R.drawable.im_file_pdf;
            case "doc":
            case "docx":
                return R.drawable.im_file_word;
            case "xls":
            case "xlsx":
                return R.drawable.im_file_excel;
            default:
                return R.drawable.im_file_other;
        }
    }
}
