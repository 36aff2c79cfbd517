/*
 * Opens a speech WebSocket from an authentication response. start() runs the auth observable on io
 * threads and hands the app id to appIdCallback. It then rewrites the auth URL's scheme and opens
 * an OkHttp socket with webSocketListener, or with an empty listener if none is set. Failures
 * reach errorCallback. send() writes to the last opened socket, and cancel() records that socket
 * in cancelledSocket before cancelling it. appIdCallback is lateinit and must be assigned before
 * start() emits.
 */
package com.vallenix.speech.xunfei

import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.exception.ApiRspContentException
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.speech.xunfei.RecognizeApi
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class Connector(private val authenticator: Observable<BaseRsp<RecognizeApi.XunfeiAuthedData>>) {

    /**
     * 授权成功后
     */
    lateinit var appIdCallback: Function1<String, Unit>

    /**
     * Receives the code and error that the observer's onFailure gets, after BaseObserver's own
     * handling.
     */
    var errorCallback: Function2<Int, Throwable, Unit>? = null

    var webSocketListener: WebSocketListener? = null

    private var webSocket: WebSocket? = null

    fun start() {
        authenticator.map { rsp ->
            if (!rsp.isSuccess) {
                // A failed auth response ends the chain here and reaches errorCallback through
                // onFailure.
                throw ApiRspContentException(rsp.code, rsp.message)
            } else {
                appIdCallback(rsp.data.appId)
                rsp.data.authUrl
            }
        }.map { authUrl ->
            val client = OkHttpClient.Builder().build()
            val request = Request.Builder()
                .url(
                    authUrl.replace("http://", "ws://").replace("https://", "wss://")
                )
                .build()
            val webSocket =
                client.newWebSocket(request, webSocketListener ?: object : WebSocketListener() {})
            // Set only after auth succeeds, so send() returns false until the first connection
            // opens; cancel() leaves this reference in place.
            this.webSocket = webSocket
            true
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(object : BaseObserver<Any?>() {
            override fun onSuccess(t: Any?) = onAuthSuccess(t as Boolean)

            fun onAuthSuccess(isSuccess: Boolean) = Unit

            override fun onFailure(code: Int, error: Throwable) {
                super.onFailure(code, error)
                errorCallback?.invoke(code, error)
            }
        })
    }

    fun send(data: String): Boolean {
        // False when no socket exists yet or when OkHttp's send refuses the message.
        return webSocket?.send(data) ?: false
    }

    /** The socket that cancel() closed last: its failure comes from the cancel, not the connection. */
    @Volatile
    var cancelledSocket: WebSocket? = null
        private set

    fun cancel() {
        cancelledSocket = webSocket
        webSocket?.cancel()
    }
}
