package unnamed

import android.os.Environment
import com.blankj.utilcode.util.Utils
import com.vallenix.android.common.exception.NoSdcardException
import java.io.File

/**
 * Where an episode's keynote (its slides, a PDF) is kept on the device: the app's external files,
 * `keynote/{kePrefix}/{episodeId}_{replayDataVersion}/{keynoteId}.pdf`, so a new version of the
 * replay data gets its own copy.
 */
object KeynotePaths {
    @JvmStatic
    @Throws(NoSdcardException::class)
    fun getFilePath(episodeId: Long, replayDataVersion: Int, kePrefix: String?, keynoteId: Int): String {
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            throw NoSdcardException()
        }
        val root = Utils.getApp().getExternalFilesDir(null) ?: throw NoSdcardException()
        return File(root, "keynote/$kePrefix/${episodeId}_$replayDataVersion/$keynoteId.pdf").path
    }
}
