package unnamed

import android.net.Uri
import android.os.Environment
import androidx.core.util.Consumer
import com.vallenix.android.common.activity.FbActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/** Saves an image of a chat into the app's pictures folder. */
object ImageDownloader {

    /** Downloads on the IO thread; the callback gets the file on the main thread, which is missing when the download failed. */
    @JvmStatic
    fun download(activity: FbActivity, url: String, callback: Consumer<File>) {
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
        val name = Uri.parse(url).lastPathSegment?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
        val file = File(dir, name ?: url.hashCode().toString())
        Single.fromCallable {
            FileDownloader.download(url, file, {}, {}, { file.delete() })
            file
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.accept(it) }, { callback.accept(file) })
    }
}
