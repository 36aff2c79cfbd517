/*
 * Captures the local user's own video during a live cooking class: it feeds throttled frames into
 * a frame recorder and uploads one still snapshot. A class start, or room info reporting a started
 * class, starts the recorder. Each YUV callback for the current account is rate-limited by
 * intervalMillis before a bitmap is read from the view. While no upload is pending, a passing
 * frame starts a chain that fetches upload targets, sends the JPEG and saves the resource id.
 * Class end stops the recorder and hands its files to SnapshotGenerator, activity destruction
 * stops it without generating, and exercise progress shortens the interval.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.graphics.Bitmap
import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView
import com.vallenix.android.business.ke.data.OssUploader
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookSheet
import com.vallenix.android.cook.lesson.live.util.SnapshotGenerator
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.common.data.RoomInfo
import com.vallenix.android.truman.common.data.YUVData
import com.vallenix.android.truman.engine.CallbackListener
import com.vallenix.android.truman.engine.LiveEngine
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import unnamed.AccountManager
import unnamed.BitmapUtils
import unnamed.FrameRecorder
import unnamed.SnapshotApi
import unnamed.UploadApi
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.Observable
import androidx.lifecycle.MutableLiveData

class SnapshotComponent(
    activity: FbActivity,
    liveEngine: LiveEngine,
    val userLessonId: Long,
    val videoView: YUVVideoView,
    cookSheet: CookSheet,
    exerciseLiveData: MutableLiveData<CookExercise?>
) {
    private val cacheKey = SnapshotGenerator.buildCacheKey(userLessonId)
    private val recorder = FrameRecorder(cacheKey, 1000, null)

    /**
     * Set only inside the stop callback after generation; once true, stopCapture returns
     * immediately.
     */
    var snapshotSaved = false
    private var started = false
    var isSnapshotUploaded = false
    /**
     * Non-null from subscription onward and cleared only on failure, so a successful upload also
     * keeps later uploads blocked.
     */
    var disposable: Disposable? = null

    /**
     * Zero means the throttle is not armed yet.
     */
    var lastSnapshotTime = 0L
    /**
     * Switched between 14000 and 7000 by updateInterval.
     */
    var intervalMillis = 14000

    val listener: CallbackListener = object : CallbackListener {
        // Read once, when the listener is created.
        private val accountId = AccountManager.getInstance().getUserId()

        override fun onVideoYUV(videoIndex: Int, liveUserId: Int, data: YUVData.Frame?) {
            val roomInfo = liveEngine.roomInfo
            if (roomInfo != null && roomInfo.isClassStart && liveUserId.toLong() == accountId) {
                // The first qualifying frame only arms the timer and is dropped. Example: armed at
                // t=0, a frame at t=10000 is skipped because 10000 < 14000, and one at t=14000
                // passes.
                if (lastSnapshotTime <= 0L) {
                    lastSnapshotTime = System.currentTimeMillis()
                    return
                }
                val now = System.currentTimeMillis()
                if (now - lastSnapshotTime < intervalMillis) {
                    return
                }
                lastSnapshotTime = now

                // Tried on each throttled tick until an upload succeeds or is in flight.
                if (!isSnapshotUploaded && disposable == null) {
                    val bitmap = videoView.bitmap ?: return
                    uploadSnapshot(bitmap)
                }

                // Every throttled tick adds a frame to the recorder, whether or not an upload
                // started.
                val bitmap = videoView.bitmap ?: return
                recorder.addFrame(bitmap)
            }
        }

        override fun onStartClass(date: Long) {
            startCapture()
        }

        override fun onEndClass() {
            stopCapture(true)
        }

        // Starts capture when room info already shows a started class, for example after joining
        // mid-class.
        override fun onRoomInfo(roomInfo: RoomInfo) {
            if (roomInfo.isClassStart) {
                startCapture()
            }
        }
    }

    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // The listener is removed first so no frames arrive during teardown; stopping with
            // false skips snapshot generation.
            override fun onDestroy(owner: LifecycleOwner) {
                liveEngine.removeCallbackListener(listener)
                stopCapture(false)
            }
        })
        liveEngine.addCallbackListener(listener)

        // Re-evaluates the capture interval on every exercise change while the activity is active.
        exerciseLiveData.observe(activity) {
            updateInterval(cookSheet, this, it)
        }
    }

    private fun startCapture() {
        recorder.start()
        started = true
    }

    /**
     * With true, the recorder's files are passed to SnapshotGenerator and snapshotSaved is set;
     * with false the recorder is just stopped.
     */
    fun stopCapture(isExerciceEnd: Boolean) {
        if (!recorder.isRecording() || snapshotSaved) {
            return
        }
        if (isExerciceEnd) {
            recorder.stop { files ->
                SnapshotGenerator
                    .generateAndUpload(files, userLessonId)
                snapshotSaved = true
            }
        } else {
            recorder.stop()
        }
    }

    // Only one snapshot is uploaded; a pending request blocks further uploads.
    private fun uploadSnapshot(bitmap: Bitmap) {
        if (disposable != null) {
            return
        }

        // Fetch uploaders, upload the bitmap to the first one, then register its resource id with
        // the lesson.
        SnapshotApi
            .getInstance()
            .getOssUploaders(userLessonId)
            .flatMap { rsp -> uploadToOss(bitmap, rsp) }
            .flatMap { rsId -> saveSnapshotResource(rsId) }
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Stored at subscription so the in-flight guard takes effect before any
                    // response arrives.
                    disposable = d
                }

                override fun onSuccess(remotePut: Boolean) {
                    isSnapshotUploaded = true
                }

                override fun onFailure(code: Int, error: Throwable?) {
                    super.onFailure(code, error)
                    isSnapshotUploaded = false
                    // Clearing the handle lets the next throttled frame retry.
                    disposable = null
                }
            })
    }

    companion object {
        // Capture faster once the exercise has reached the last parent step.
        private fun updateInterval(
            cookSheet: CookSheet,
            snapshotComponent: SnapshotComponent,
            exercise: CookExercise?
        ) {
            if (exercise == null) {
                return
            }
            if (cookSheet.parentStepList.isEmpty()) {
                return
            }
            val lastQuestionStepGroup = cookSheet.parentStepList.last()
            if (lastQuestionStepGroup.stepIndexes.isEmpty()) {
                return
            }
            val lastQuestionStepIndex = lastQuestionStepGroup.stepIndexes.first()
            if (exercise.currStepIndex >= lastQuestionStepIndex) {
                snapshotComponent.intervalMillis = 7000
            } else {
                snapshotComponent.intervalMillis = 14000
            }
        }

        private fun SnapshotComponent.uploadToOss(
            bitmap: Bitmap,
            rsp: BaseRsp<List<OssUploader>>
        ): Observable<String> {
            // The body is produced only when the upload writes it, so compression runs then.
            val content = object : RequestBody() {
                override fun contentType(): MediaType? {
                    return null
                }

                override fun writeTo(sink: BufferedSink) {
                    // Asks for a JPEG quality aiming at 500 * 1024 bytes, and clamps a negative
                    // result to 0.
                    val compress = BitmapUtils
                        .getCompressQuality(bitmap, 500 * 1024L)
                    val quality = if (compress < 0) 0 else compress
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        quality,
                        sink.outputStream()
                    )
                }
            }

            // The URL comes from the first uploader entry, the same entry whose resourceId is
            // returned later.
            return UploadApi
                .getInstance()
                .upload(rsp.data[0].resourceUploadUrl, content)
                .map {
                    recycleAndGetResourceId(bitmap, rsp, it)
                }
        }

        private fun SnapshotComponent.recycleAndGetResourceId(
            bitmap: Bitmap,
            rsp: BaseRsp<List<OssUploader>>,
            r: ResponseBody
        ): String {
            // Recycled only after the upload response, because the request body needs the pixels
            // until it is written.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            return rsp.data[0].resourceId
        }

        /**
         * Its Boolean response is what onSuccess receives in uploadSnapshot.
         */
        private fun SnapshotComponent.saveSnapshotResource(rsId: String): Observable<BaseRsp<Boolean>> {
            return SnapshotApi
                .getInstance()
                .saveSnapshot(userLessonId, rsId)
        }
    }
}
