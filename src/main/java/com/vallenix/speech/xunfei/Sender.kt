/*
 * Streams audio from an InputStream to the speech socket in timed frames and passes recognized
 * text to resultListener. A StreamFramer thread cuts the stream into frameSize-byte chunks in a
 * bounded queue. When the socket opens, a frame timer sends one chunk every intervalMs: the first
 * as a start frame, the rest as continue frames, and an end frame once input is exhausted. A
 * session that reaches sessionMaxTime reconnects. A final server result also reconnects if input
 * has not ended. The running flag gates every restart. Call begin() to start and stop() to tear
 * down.
 */
package com.vallenix.speech.xunfei

import com.vallenix.android.speech.xunfei.XunfeiWebRecognizer
import unnamed.DataPacker
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.JsonUtils
import unnamed.LogTag
import unnamed.LogUtils
import unnamed.SpeechCallback
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class Sender(val stream: InputStream,
    val dataPacker: DataPacker,
    private val connector: Connector,
    private val sessionMaxTime: Int = 58000,
    val frameSize: Int = 1280,
    private val intervalMs: Int = 40) {

    var resultListener: SpeechCallback? = null

    private var streamThread: StreamFramer? = null

    /**
     * Capacity 128 makes the reader thread block in put() when sending lags; with defaults that
     * buffers up to 128 × 1280 bytes.
     */
    private val frameQueue = LinkedBlockingQueue<ByteArray>(128)

    /**
     * Reset on each socket open, so each new connection's first frame is a start frame.
     */
    private var frameCount = 0

    private var sessionTimer: Disposable? = null

    private var frameTimer: Disposable? = null

    private val running = AtomicBoolean(false)

    /**
     * Set when the stream reaches its end; decides whether a final server result completes or
     * reconnects.
     */
    private val inputEnded = AtomicBoolean(false)

    init {
        // Overwrites the connector's callbacks, so the connector reports into this Sender only.
        connector.appIdCallback = { dataPacker.updateAppId(it) }
        connector.errorCallback = { _, error ->
            resultListener?.onError(error)
        }
        connector.webSocketListener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) = startTimers()
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if ("Socket is closed" == t.message) {
                    return
                }
                LogUtils.logger.error(LogTag.get(), "socket onFailure ${t.message} ${this.hashCode()}", t)
                // The failure that a restart or stop causes by cancelling the socket ends nothing.
                if (webSocket !== connector.cancelledSocket) {
                    resultListener?.onError(t)
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Text that does not parse is dropped.
                val rsp = JsonUtils.fromJson(text, XunfeiWebRecognizer.RecognizeRsp::class.java) ?: return
                if (rsp.code != 0) {
                    LogUtils.logger.error(LogTag.get(), "socket error code ${rsp.code} ${rsp.message}"); return
                }
                val str = StringBuilder()
                // Joins every candidate's w in order; ws [[a],[b,c]] gives "abc".
                rsp.data.result.ws.forEach { word ->
                    word.cw.forEach { text ->
                        str.append(text.w)
                    }
                }
                val result = str.toString()
                if (resultListener != null && result.isNotEmpty()) {
                    resultListener!!.onResult(result)
                }
                // Status 2 ends this server session: complete when input has ended, otherwise
                // reconnect and keep streaming.
                if (rsp.data.status == 2) {
                    if (inputEnded.get()) {
                        resultListener?.onComplete()
                    } else {
                        restartConnection()
                    }
                }
            }
        }
    }

    fun stop() {
        running.set(false)
        sessionTimer?.dispose()
        streamThread?.requestStop()
        frameTimer?.dispose()
        connector.cancel()
        frameQueue.clear()
    }

    private fun startTimers() {
        // A socket that opens after stop() starts no timers.
        if (!running.get()) {
            return
        }
        // 计数清零
        frameCount = 0
        frameTimer = Observable.interval(intervalMs.toLong(), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe({
                val frame = frameQueue.poll()
                if (frame == null) {
                    // Queue drained after input end: the end frame is sent, then both timers stop.
                    if (inputEnded.get()) {
                        connector.send(dataPacker.buildEndFrame())
                        sessionTimer?.dispose()
                        frameTimer?.dispose()
                    }
                } else {
                    // Only a connection's first frame uses buildStartFrame; either builder may
                    // return several strings, each sent separately.
                    for (data in if (frameCount++ == 0) dataPacker.buildStartFrame(frame) else dataPacker.buildContinueFrame(frame)) {
                        connector.send(data)
                    }
                }
            }, {
                LogUtils.logger.error(LogTag.get(), "frame sender", it)
            })

        // 到达会话最长时间后重连
        sessionTimer = Observable.just(1).delay(sessionMaxTime.toLong(), TimeUnit.MILLISECONDS).subscribe({
            restartConnection()
        }, {
            LogUtils.logger.error(LogTag.get(), "sessionMaxTime", it)
        })
    }

    fun begin() {
        running.set(true)
        streamThread = StreamFramer()
        streamThread!!.start()
        // The reader thread starts before authentication, so frames queue while the socket is
        // being opened.
        restartConnection()
    }

    private fun restartConnection() {
        if (!running.get()) {
            return
        }
        // Old timers are disposed before the socket is replaced; onOpen of the new socket creates
        // fresh ones.
        frameTimer?.dispose()
        sessionTimer?.dispose()
        connector.cancel()
        connector.start()
    }

    fun markInputEnded() {
        inputEnded.set(true)
    }

    inner class StreamFramer : Thread("StreamToFrame") {

        @Volatile
        var stopRequested = false

        fun requestStop() {
            stopRequested = true
        }

        override fun run() {
            super.run()
            var dataSize = 0
            val byteArray = ByteArray(frameSize)
            try {
                while (!stopRequested) {
                    // One byte per read; a blocking read delays the stop check until it returns.
                    val byteRead = stream.read()
                    if (stopRequested) {
                        return
                    } else if (byteRead != -1) {
                        byteArray[dataSize++] = byteRead.toByte()
                        if (dataSize == frameSize) {
                            // Cloned because byteArray is reused for the next frame.
                            frameQueue.put(byteArray.clone())
                            dataSize = 0
                        }
                    } else {
                        // Trailing bytes fewer than frameSize are not queued.
                        markInputEnded()
                        return
                    }
                }
            } catch (e: IOException) {
                // An IOException ends the thread without marking input ended, so no end frame
                // follows.
                LogUtils.logger.error(LogTag.get(), name, e)
                return
            }
        }
    }

}
