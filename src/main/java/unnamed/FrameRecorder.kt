package unnamed

import android.graphics.Bitmap
import java.io.File
import java.util.concurrent.Executors

/**
 * Records a lesson's frames as JPEG files in the cache directory of [key] (ImageCacheHelper),
 * at most one every [minIntervalMillis] and at most [maxFrames] of them (null: no limit).
 * stop() drops what was recorded; stop(callback) hands the recorded files over instead.
 */
class FrameRecorder(private val key: String, private val minIntervalMillis: Long, private val maxFrames: Int?) {
    private val writer = Executors.newSingleThreadExecutor()

    /** Found on the creating (main) thread: the app's cache directory can't be looked up first on another. */
    private val dir = File(ImageCacheHelper.getCacheDir(key))
    private var recording = false
    private var lastFrameTime = 0L
    private var frames = 0

    fun start() {
        recording = true
    }

    fun isRecording() = recording

    /** Saves the frame (and recycles it) unless it comes too soon after the last one. */
    fun addFrame(bitmap: Bitmap) {
        val now = System.currentTimeMillis()
        if (!recording || now - lastFrameTime < minIntervalMillis || (maxFrames != null && frames >= maxFrames)) {
            bitmap.recycle()
            return
        }
        lastFrameTime = now
        frames++
        writer.execute {
            dir.mkdirs()
            ImageCacheHelper.saveImage(key, bitmap)
        }
    }

    /** Stops and deletes the recorded frames. */
    fun stop() {
        recording = false
        writer.execute { com.blankj.utilcode.util.FileUtils.delete(dir) }
    }

    /** Stops and hands the recorded frames, oldest first, to [callback] (on the recorder's thread). */
    fun stop(callback: (Array<File>) -> Unit) {
        recording = false
        writer.execute {
            callback(ImageCacheHelper.listCachedImages(key)?.sortedBy { it.name }?.toTypedArray() ?: emptyArray())
        }
    }
}
