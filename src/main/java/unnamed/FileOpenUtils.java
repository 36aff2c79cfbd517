/*
 * Builds a content URI for the file through FileProvider, takes its MIME type from the extension
 * and starts a view intent. When no app can take the intent, a short toast is shown instead.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

/** Opens a downloaded file in an app that views its type (through the app's file provider). */
public class FileOpenUtils {
    public static void openFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider". It must match a provider
        // declared for the app that covers the file's folder, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileTypeUtils.getExtension(file.getName()));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("没有可以打开该文件的应用");
        }
    }
}
