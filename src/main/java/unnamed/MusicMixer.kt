/*
 * Remuxes without re-encoding: one extractor reads the video file, another reads the music asset's
 * byte range, and a single MP4 muxer takes the first video and first audio track found. The video
 * is copied first, and the time of its last sample then caps the audio copy, so longer music is
 * cut there. Both copies share one 1 MiB buffer, and the finally releases the muxer and both
 * extractors when a step inside the try throws.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

/** Puts a music track under a silent video: the video's samples and the music's, up to the video's length. */
object MusicMixer {
    @JvmStatic
    fun addMusic(videoPath: String, music: AssetFileDescriptor, destPath: String) {
        val video = MediaExtractor().apply { setDataSource(videoPath) }
        val audio = MediaExtractor().apply { setDataSource(music.fileDescriptor, music.startOffset, music.length) }
        val muxer = MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        try {
            val videoTrack = muxer.addTrack(selectTrack(video, "video/"))
            val audioTrack = muxer.addTrack(selectTrack(audio, "audio/"))
            // MediaMuxer needs every track added before start.
            muxer.start()
            val buffer = ByteBuffer.allocate(1 shl 20)
            val end = copySamples(video, muxer, videoTrack, buffer, Long.MAX_VALUE)
            copySamples(audio, muxer, audioTrack, buffer, end)
            muxer.stop()
        } finally {
            muxer.release()
            video.release()
            audio.release()
        }
    }

    private fun selectTrack(extractor: MediaExtractor, mimePrefix: String): MediaFormat {
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            if (format.getString(MediaFormat.KEY_MIME)!!.startsWith(mimePrefix)) {
                extractor.selectTrack(i)
                return format
            }
        }
        throw IllegalArgumentException("no $mimePrefix track")
    }

    /** Copies the selected track's samples up to [untilUs]; answers the time of the last one. */
    private fun copySamples(extractor: MediaExtractor, muxer: MediaMuxer, track: Int, buffer: ByteBuffer, untilUs: Long): Long {
        val info = MediaCodec.BufferInfo()
        var last = 0L
        while (true) {
            info.size = extractor.readSampleData(buffer, 0)
            // A negative size marks the end of the track. The bound is checked before writing, so
            // a sample at exactly untilUs is kept: video ending at 10,000,000 µs keeps audio up to
            // that time.
            if (info.size < 0 || extractor.sampleTime > untilUs) return last
            info.offset = 0
            info.presentationTimeUs = extractor.sampleTime
            info.flags = extractor.sampleFlags
            muxer.writeSampleData(track, buffer, info)
            last = extractor.sampleTime
            extractor.advance()
        }
    }
}
