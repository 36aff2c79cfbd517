/*
 * Turns images cached under a per-lesson key into a snapshot through SnapshotHelper, then saves
 * the result through CookApi. generateSnapshot lists the cached files on an IO thread and passes
 * them to generateAndUpload. That step picks a random cover and background track from app assets
 * and draws each frame scaled underneath the cover.
 */
package com.vallenix.android.cook.lesson.live.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.module.video.play.webrtc.normal.snapshot.SnapshotHelper
import java.io.File
import java.util.Random
import kotlin.math.abs
import kotlin.math.max
import unnamed.CookApi
import unnamed.ImageCacheHelper
import unnamed.LogUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object SnapshotGenerator {


    /**
     * There is no observeOn, so both the file listing and generateAndUpload run on the IO
     * scheduler; errors are passed to logError.
     */
    fun generateSnapshot(userLessonId: Long) {
        Single.just(userLessonId)
            .map {
                listSnapshotFiles(userLessonId, it)
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                generateFromFiles(userLessonId, it)
            }, ::logError)
    }

    /**
     * The same key is used to list cached images and to submit the snapshot, so the two must
     * match; id 42 gives "cook-live-42".
     */
    fun buildCacheKey(userLessonId: Long): String {
        return "cook-live-" + userLessonId
    }

    private fun listSnapshotFiles(userLessonId: Long, lessonId: Long): Array<File> {
        return ImageCacheHelper.listCachedImages(buildCacheKey(userLessonId))?: emptyArray()
    }

    private fun generateFromFiles(userLessonId: Long, files: Array<File>) {
        generateAndUpload(files, userLessonId)
    }

    private fun logError(throwable: Throwable) {
        LogUtils.logger.error("chushi_snapshot", "generate", throwable)
    }

    fun generateAndUpload(files: Array<File>?, userLessonId: Long) {
        // Null input, or fewer than three cached images, produces nothing.
        if (files == null || files.size < 3) return
        val cacheKey = buildCacheKey(userLessonId)
        val musicFiles = arrayOf("cook_snapshot_bg_music1.m4a", "cook_snapshot_bg_music2.m4a", "cook_snapshot_bg_music3.m4a")
        val coverFiles = arrayOf("cook_snapshot_video_cover1.png", "cook_snapshot_video_cover2.png")
        var newFrame: Bitmap? = null

        // One random value chooses both assets: 7 gives cover index 1 (7 % 2) and music index 1 (7
        // % 3).
        val randomNum = abs(Random().nextInt())
        val assert = AppRuntime.getInstance().getContext().assets
        val videoCoverInputStream = assert.open(coverFiles[randomNum % 2])
        val musicPathFileDescriptor = assert.openFd(musicFiles[randomNum % 3]);
        val coverBitmap = videoCoverInputStream.use { BitmapFactory.decodeStream(it) }
        SnapshotHelper(files).setProcessor { file, bitmap ->
            newFrame = SnapshotHelper.defaultFile2Bitmap.invoke(file, newFrame)
            val result = bitmap ?: Bitmap.createBitmap(coverBitmap.width, coverBitmap.height, coverBitmap.config)
            val canvas = Canvas(result)
            // scale to 640 * 405
            val matrix = Matrix()

            // The larger ratio fills 640x405 with no gaps: a 1280x720 frame gives max(0.5625, 0.5)
            // = 0.5625, which scales it to 720x405.
            val scale = max(
                405f / newFrame!!.height.toFloat(),
                640f / newFrame!!.width.toFloat()
            )
            // Centres the scaled frame on the cover. With a 640-wide cover, 640 - 720 = -80,
            // shifted right by 1, gives -40, cropping 40 px on each side. preScale makes scaling
            // apply before this offset.
            matrix.setTranslate(((coverBitmap.width - newFrame!!.width * scale).toInt() shr 1).toFloat(),
                ((coverBitmap.height - newFrame!!.height * scale).toInt() shr 1).toFloat())
            matrix.preScale(scale, scale)
            canvas.drawBitmap(newFrame!!, matrix, null)
            // The cover is drawn last, so it sits over the frame.
            canvas.drawBitmap(coverBitmap, 0f, 0f, null)
            result
        }.submit(cacheKey, CookApi.Companion.get().prepareUpload(userLessonId, "mp4"), musicPathFileDescriptor) { mediaId, cloudFileId ->
            coverBitmap.recycle()
            CookApi.Companion.get().saveSnapshot(userLessonId, mediaId, cloudFileId)
        }
    }
}
