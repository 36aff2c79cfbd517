package unnamed

import com.vallenix.android.downloader.FileMeta
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a url into a file on the calling thread, then tells how it went: the percentage read
 * as it goes, the file when done, or the error. Or in the background ([download] with a
 * [FileMeta]), keeping which url and file are downloading until it ends.
 */
object FileDownloader {
    private val client by lazy { OkHttpClient() }
    private val running = ConcurrentHashMap<String, FileMeta>()

    fun isDownloading(url: String, path: String): Boolean = running.containsKey("$url>$path")

    /** Downloads on the IO thread; the listener hears the end on the main thread. */
    fun download(url: String, path: String, meta: FileMeta, listener: DownloadListener) {
        val key = "$url>$path"
        running[key] = meta
        Completable.fromAction { download(url, File(path), {}, {}, { throw it }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { running.remove(key) }
            .subscribe({ listener.onSuccess() }, { listener.onError(DownloadError(it)) })
    }

    fun download(url: String, file: File, onProgress: (Int) -> Unit, onSuccess: (File) -> Unit,
                 onFailure: (Throwable) -> Unit) {
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    throw IOException("HTTP ${response.code} for $url")
                }
                val total = body.contentLength()
                var read = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            if (total > 0) onProgress((read * 100 / total).toInt())
                        }
                    }
                }
            }
            onSuccess(file)
        } catch (e: IOException) {
            onFailure(e)
        }
    }
}
