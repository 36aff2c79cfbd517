package com.vallenix.android.cook.lesson.live

import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaFormat
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.lesson.live.util.SnapshotGenerator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import unnamed.ImageCacheHelper
import java.io.File

/**
 * L7 at class end: the recorded frames of the lesson become its recap video (each frame on the
 * cover, with a music track) that the lesson saves. Robolectric's codec, muxer and extractor stand
 * in for the device's: the encoder hands each frame on, the muxer writes the samples as they come,
 * and the extractor reads back the tracks given here.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRecapVideoTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        CookScreens.start("13900000007", "right-pw")
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1 shl 20, 1 shl 20) { input, output ->
            output.put(input)
        })
        DataSource.setFileDescriptorTransform { _, _ -> "music" }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("music"), MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 22050, 1), ByteArray(64) { 7 })
    }

    @After
    fun tearDown() {
        ShadowMediaCodec.clearCodecs()
        CookScreens.stop()
    }

    private fun record(key: String, frames: Int): Array<File> {
        repeat(frames) {
            ImageCacheHelper.saveImage(key, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * it, 90, 160)) })
            Thread.sleep(2)
        }
        return ImageCacheHelper.listCachedImages(key)!!
    }

    @Test
    fun theRecordedFramesBecomeTheLessonsRecapVideoWithMusic() {
        val key = SnapshotGenerator.buildCacheKey(95L)
        val frames = record(key, 3)
        val video = ByteArray(32) { 3 }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(ImageCacheHelper.getCacheDir(key) + "/$key.mp4"),
            MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 404), video)

        SnapshotGenerator.generateAndUpload(frames, 95L)
        CookScreens.idle()

        // The saved recap is the mixed video: the video's samples, then the music's (up to the video's length).
        val recap = backend.server.liveClass().recap(95L)!!.toList()
        assertEquals(listOf<Byte>(3, 7), recap.distinct())
        assertEquals(recap.sorted(), recap)
        assertFalse(File(ImageCacheHelper.getCacheDir(key)).exists())
    }

    @Test
    fun fewerThanThreeFramesMakeNoRecap() {
        SnapshotGenerator.generateAndUpload(record(SnapshotGenerator.buildCacheKey(96L), 2), 96L)
        CookScreens.idle()
        assertNull(backend.server.liveClass().recap(96L))
    }
}
