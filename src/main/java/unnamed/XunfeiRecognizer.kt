/*
 * Streams audio from an input stream to the Xunfei recognition service and relays results to a
 * callback. start() builds a Connector from the authentication source, then a Sender that reads
 * the stream and packs chunks into JSON frames with FrameBuilder. The result listener is set
 * before begin(), so no result is missed. RecognizerConfig supplies the business parameters
 * written into the first frame.
 */
package unnamed

import android.util.Base64
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.speech.xunfei.RecognizeApi
import com.vallenix.speech.xunfei.Connector
import com.vallenix.speech.xunfei.Sender
import java.io.InputStream

class XunfeiRecognizer(
    private val voiceStream: InputStream,
    private val speechCallback: SpeechCallback,
    private val config: RecognizerConfig = RecognizerConfig.defaultConfig,
    private val authenticator: io.reactivex.Observable<BaseRsp<RecognizeApi.XunfeiAuthedData>> = XunfeiAuthApi.getInstance().getXunfeiAuthedUrl()
) {
    private var running: Boolean = false
    private var sender: Sender? = null

    /**
     * Safe to call before start(), since only an existing sender is stopped.
     */
    fun stop() {
        this.running = false
        if (this.sender != null) {
            this.sender!!.stop()
        }
    }

    fun start() {
        this.running = true
        val connector = Connector(this.authenticator)
        // 使用传入的语音输入流建立和识别服务的(语音)数据传输, 并设置回调结果
        this.sender = Sender(this.voiceStream, FrameBuilder(this.config), connector)
        // Completion and errors are forwarded first and then end the session through stop().
        // Partial results are forwarded without stopping.
        this.sender!!.resultListener = object : SpeechCallback {
            override fun onComplete() {
                this@XunfeiRecognizer.speechCallback.onComplete()
                this@XunfeiRecognizer.stop()
            }

            override fun onError(error: Throwable) {
                this@XunfeiRecognizer.speechCallback.onError(error)
                this@XunfeiRecognizer.stop()
            }

            override fun onResult(result: String) {
                this@XunfeiRecognizer.speechCallback.onResult(result)
            }
        }
        this.sender!!.begin()
    }

    // 一些配置
    class RecognizerConfig(val vadEos: Int = 4000, private val isPtt: Boolean = true, private val isNunum: Boolean = false) : BaseConfig() {
        val ptt: Int
            get() = DimensionUtils.booleanToInt(isPtt)
        val nunum: Int
            get() = DimensionUtils.booleanToInt(isNunum)

        companion object {
            private val DEFAULT: RecognizerConfig = RecognizerConfig()
            val defaultConfig: RecognizerConfig
                get() = DEFAULT
        }
    }

    // 讯飞识别的帧数据构建
    class FrameBuilder(private val config: RecognizerConfig) : DataPacker() {
        override fun buildContinueFrame(data: ByteArray): List<String> {
            val frame = JsonTree()

            val frameData = JsonTree()
            frameData.putNumber("status", 1)
            frameData.putString("format", "audio/L16;rate=16000")
            frameData.putString("encoding", "raw")
            // The chunk is Base64-encoded with the DEFAULT flag, which is 0.
            frameData.putString("audio", Base64.encodeToString(data.copyOf(), 0))

            frame.putObject("data", frameData)
            return listOf(frame.toString())
        }

        override fun buildStartFrame(data: ByteArray): List<String> {
            val frame = JsonTree()
            val common = JsonTree()
            val business = JsonTree()
            val frameData = JsonTree()

            // Only the first frame carries the app id and the recognition settings; later frames
            // send just the audio data.
            common.putString("app_id", getAppId())

            business.putString("language", "zh_cn")
            business.putString("domain", "iat")
            business.putNumber("vad_eos", this.config.vadEos)
            business.putNumber("ptt", this.config.ptt)
            business.putNumber("nunum", this.config.nunum)

            frameData.putNumber("status", 0)
            frameData.putString("encoding", "raw")
            frameData.putString("format", "audio/L16;rate=16000")
            frameData.putString("audio", Base64.encodeToString(data.copyOf(), 0))

            frame.putObject("common", common)
            frame.putObject("business", business)
            frame.putObject("data", frameData)
            return listOf(frame.toString())
        }

        override fun buildEndFrame(): String {
            val frame = JsonTree()
            val frameData = JsonTree()

            frameData.putNumber("status", 2)
            frameData.putString("format", "audio/L16;rate=16000")
            frameData.putString("encoding", "raw")
            // The last frame sends no audio, only status 2, which closes the stream.
            frameData.putString("audio", "")

            frame.putObject("data", frameData)
            return frame.toString()
        }
    }
}
