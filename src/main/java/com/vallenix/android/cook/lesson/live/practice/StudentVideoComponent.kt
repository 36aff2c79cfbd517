/*
 * Shows the signed-in user's own camera feed from the live engine and reports whether that feed is
 * flowing or has stalled. The engine listener records when each of the user's own frames arrives
 * and draws it. Once room info arrives, a 100 ms poll on the main thread compares that time with a
 * 3 second limit. It then either hides the video and calls the disable callback or calls the
 * available callback. The activity's destroy event tears all of this down.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.widget.ImageView
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.common.data.YUVData
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import java.util.concurrent.TimeUnit
import unnamed.ActivityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.LiveLogMarker
import unnamed.LogUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.DimensionUtils
import unnamed.AccountManager

class StudentVideoComponent(
    private val activity: FbActivity,
    private val liveEngine: LiveEngine,
    private val videoView: YUVVideoView,
    private val switchCamera: ImageView,
    private val videoDisableCallback: () -> Unit,
    private val videoAvailableCallback: () -> Unit
) {
    /**
     * Wall-clock milliseconds of the last own frame; it stays 0 until one arrives, so every poll
     * before then counts as a timeout.
     */
    private var lastVideoTime = 0L
    private var videoCheckerDisposable: Disposable? = null

    private val callbackListener: CallbackListener = object : CallbackListener {
        override fun onError(errorCode: Int) {
            // Stops polling, so neither callback fires again until the next room info restarts it.
            videoCheckerDisposable?.dispose()
        }

        override fun onRoomInfo(roomInfo: RoomInfo) {
            // Disposing first keeps repeated room info from leaving two pollers running.
            videoCheckerDisposable?.dispose()
            // Every 100 ms check whether an own video frame arrived recently enough
            videoCheckerDisposable = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Example: with a last frame at 10000 ms, a tick at 13050 ms gives 3050 >
                    // 3000, a timeout; a tick at exactly 13000 ms still counts as available.
                    if (System.currentTimeMillis() - lastVideoTime > VIDEO_INTERCEPT_SPAN) {
                        handleVideoTimeout()
                    } else {
                        // Fires on every tick while frames are fresh, about ten times a second, so
                        // the callback must tolerate repeats.
                        invokeVideoAvailableCallback()
                    }
                }, { e ->
                    LogUtils.logger.error(LiveLogMarker.liveMarker, "$TAG videoChecker", e)
                })
        }

        override fun onVideoYUV(streamId: Int, userId: Int, frame: YUVData.Frame?) {
            if (!ActivityUtils.isAlive(activity)) {
                return
            }
            // Frames from other users are ignored and never refresh the timeout clock.
            if (userId.toLong() == AccountManager.getInstance().getUserId()) {
                lastVideoTime = System.currentTimeMillis()
                // Only the showing flag is moved to the main thread; the frame itself is rendered
                // on the callback's own thread.
                DimensionUtils.postToMainThread {
                    if (!videoView.isVideoShowing())
                        videoView.setVideoShowing(true)
                }
                videoView.renderFrame(frame)
            }
        }
    }

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Undoes the registration made in init, so no engine callbacks reach the released
            // view.
            override fun onDestroy(owner: LifecycleOwner) {
                videoView.release()
                videoCheckerDisposable?.dispose()
                liveEngine.removeCallbackListener(callbackListener)
            }
        })

        liveEngine.addCallbackListener(callbackListener)
        videoView.setScaleType(1)

        switchCamera.setOnClickListener { liveEngine.switchCamera() }
    }

    private fun invokeVideoAvailableCallback() {
        videoAvailableCallback.invoke()
    }

    private fun handleVideoTimeout() {
        if (videoView.isVideoShowing())
            videoView.setVideoShowing(false)
        videoDisableCallback.invoke()
    }

    companion object {
        private const val TAG = "StudentConnectComponent"
        private const val VIDEO_INTERCEPT_SPAN = 3000L
    }
}
