package unnamed

import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a url into a file on the calling thread, then tells how it went: the percentage read
 * as it goes, the file when done, or the error.
 */
object FileDownloader {
    private val client by lazy { OkHttpClient() }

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
