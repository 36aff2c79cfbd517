package unnamed

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File

/**
 * Encodes the frames of [source] as an H.264 mp4 at [frameRate] frames a second into [destFile],
 * telling [onProgress] the percentage done after each frame.
 */
class VideoEncoder(
    private val source: FrameSource<Bitmap>,
    private val frameRate: Int,
    private val destFile: File,
    private val onProgress: (Int) -> Unit
) {
    fun encode() {
        source.prepare()
        val count = source.size()
        var frame = source.next()
        val width = frame.width and 1.inv()
        val height = frame.height and 1.inv()
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar)
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        val codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        codec.start()
        destFile.parentFile?.mkdirs()
        val muxer = try {
            MediaMuxer(destFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        } catch (e: Throwable) {
            source.release()
            codec.stop()
            codec.release()
            throw e
        }
        val state = IntArray(2) { -1 } // the muxer's track, then whether the muxer started (1)
        try {
            for (index in 0 until count) {
                if (index > 0) {
                    frame = source.next()
                }
                val nv12 = toNv12(frame, width, height)
                source.recycle(frame)
                val input = dequeueInput(codec, muxer, state)
                codec.getInputBuffer(input)!!.put(nv12)
                codec.queueInputBuffer(input, 0, nv12.size, index * 1_000_000L / frameRate, 0)
                drain(codec, muxer, state, false)
                onProgress((index + 1) * 100 / count)
            }
            codec.queueInputBuffer(dequeueInput(codec, muxer, state), 0, 0, count * 1_000_000L / frameRate, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            drain(codec, muxer, state, true)
        } finally {
            source.release()
            codec.stop()
            codec.release()
            if (state[1] == 1) {
                muxer.stop()
            }
            muxer.release()
        }
    }

    /** The next free input buffer; while none is free, the output is drained to make room. */
    private fun dequeueInput(codec: MediaCodec, muxer: MediaMuxer, state: IntArray): Int {
        var input = codec.dequeueInputBuffer(TIMEOUT_US)
        while (input < 0) {
            drain(codec, muxer, state, false)
            input = codec.dequeueInputBuffer(TIMEOUT_US)
        }
        return input
    }

    private fun drain(codec: MediaCodec, muxer: MediaMuxer, state: IntArray, toEnd: Boolean) {
        val info = MediaCodec.BufferInfo()
        while (true) {
            val output = codec.dequeueOutputBuffer(info, TIMEOUT_US)
            when {
                output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    state[0] = muxer.addTrack(codec.outputFormat)
                    muxer.start()
                    state[1] = 1
                }
                output >= 0 -> {
                    if (info.size > 0 && state[1] == 1 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                        muxer.writeSampleData(state[0], codec.getOutputBuffer(output)!!, info)
                    }
                    codec.releaseOutputBuffer(output, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
                }
                !toEnd -> return
            }
        }
    }

    /** The picture as NV12: the Y plane, then U and V interleaved at half the size each way. */
    private fun toNv12(bitmap: Bitmap, width: Int, height: Int): ByteArray {
        val argb = IntArray(width * height)
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)
        val out = ByteArray(width * height * 3 / 2)
        var uv = width * height
        for (y in 0 until height) {
            for (x in 0 until width) {
                val c = argb[y * width + x]
                val r = c shr 16 and 0xff
                val g = c shr 8 and 0xff
                val b = c and 0xff
                out[y * width + x] = ((66 * r + 129 * g + 25 * b + 128 shr 8) + 16).toByte()
                if (y % 2 == 0 && x % 2 == 0) {
                    out[uv++] = ((-38 * r - 74 * g + 112 * b + 128 shr 8) + 128).toByte()
                    out[uv++] = ((112 * r - 94 * g - 18 * b + 128 shr 8) + 128).toByte()
                }
            }
        }
        return out
    }

    companion object {
        private const val TIMEOUT_US = 10_000L
    }
}
