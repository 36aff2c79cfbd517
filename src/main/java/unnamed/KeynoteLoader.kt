package unnamed

import com.vallenix.android.common.exception.NoSdcardException
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads an episode's keynote from the backend (`GET {kePrefix}/episodes/{episodeId}/keynote/{keynoteId}`
 * with the business type and id; the tree does not name the path) to its place
 * ([KeynotePaths.getFilePath]); blocking, so it runs off the main thread.
 */
object KeynoteLoader {
    const val RESULT_OK = 1
    const val RESULT_FAILED = 0

    /** Hears the bytes downloaded of the whole (total -1 when unknown). */
    fun interface ProgressListener {
        fun onProgress(loaded: Long, total: Long)
    }

    /** RESULT_OK when the keynote is on the device (also when it was already), else RESULT_FAILED. */
    @JvmStatic
    @Throws(NoSdcardException::class)
    fun load(kePrefix: String?, episodeId: Long, replayDataVersion: Int, keynoteId: Int, bizType: Int, bizId: Long,
             listener: ProgressListener?): Int {
        val target = File(KeynotePaths.getFilePath(episodeId, replayDataVersion, kePrefix, keynoteId))
        if (target.exists()) {
            return RESULT_OK
        }
        val url = ApiConfig.getApiHost() + "/android/$kePrefix/episodes/$episodeId/keynote/$keynoteId?bizType=$bizType&bizId=$bizId"
        return try {
            RetrofitHolder.getInstance().client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    return RESULT_FAILED
                }
                target.parentFile?.mkdirs()
                val part = File(target.path + ".part")
                val total = body.contentLength()
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var loaded = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            loaded += n
                            listener?.onProgress(loaded, total)
                        }
                    }
                }
                if (part.renameTo(target)) RESULT_OK else RESULT_FAILED
            }
        } catch (e: IOException) {
            RESULT_FAILED
        }
    }
}
