/*
 * Turns a set of image files into an MP4, mixes in a music track where possible, uploads it with a
 * server signature, reports the uploaded path, and then deletes the cache directory for that id.
 * submit runs buildSubmitObservable on the io scheduler and hands the result to a shared observer
 * on the main thread, which shows toasts. Each frame is decoded by the processor, which defaults
 * to defaultFile2Bitmap and reuses the previous frame's bitmap when it is large enough.
 */
package com.vallenix.android.module.video.play.webrtc.normal.snapshot

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver

import java.io.File

import io.reactivex.android.schedulers.AndroidSchedulers
import com.blankj.utilcode.util.FileUtils
import unnamed.ImageCacheHelper
import io.reactivex.schedulers.Schedulers
import unnamed.LogUtils
import unnamed.MusicMixer
import io.reactivex.Observable
import unnamed.SnapshotApi
import unnamed.VideoEncoder

class SnapshotHelper(private val bitmapFiles: Array<File>) {

    /**
     * Read when createUploadSingle encodes, so set it before submit.
     */
    var frameRate = 25

    private var processor: (file: File, inBitmap: Bitmap?) -> Bitmap = defaultFile2Bitmap

    /**
     * Optional transform of bitmapFiles before encoding; its result must still hold more than two
     * files.
     */
    var filesProcessor: ((files: Array<File>) -> Array<File>)? = null

    /**
     * Returns this so that calls can be chained.
     */
    fun setProcessor(processor: (file: File, inBitmap: Bitmap?) -> Bitmap): SnapshotHelper {
        this.processor = processor
        return this
    }

    fun encodeVideo(
        srcFiles: Array<File>,
        destFile: File,
        frameRate: Int,
        processor: (file: File, inBitmap: Bitmap?) -> Bitmap
    ) {
        // createUploadSingle checks for destFile right after this call returns, and a missing file
        // fails the upload.
        VideoEncoder(
            FrameProvider(
                srcFiles,
                processor
            ), frameRate, destFile
        ) { progress -> onProgress(progress) }.encode()
    }

    private fun onProgress(progress: Int) {
    }

    fun submit(
        uniqueId: String,
        signInfo: Observable<BaseRsp<SignInfo>>,
        descriptor: AssetFileDescriptor?,
        setSnapshotInfo: (id: String, path: String) -> Observable<BaseRsp<Boolean>>
    ) {
        // The whole chain, including encoding and upload, runs off the main thread; only the
        // observer callbacks run on it.
        buildSubmitObservable(uniqueId, signInfo, descriptor, setSnapshotInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uploadObserver)
    }

    fun buildSubmitObservable(
        uniqueId: String,
        signInfo: Observable<BaseRsp<SignInfo>>,
        descriptor: AssetFileDescriptor?,
        setSnapshotInfo: (id: String, path: String) -> Observable<BaseRsp<Boolean>>
    ): Observable<BaseRsp<Boolean>> {
        // The steps run in order: get the signature, then encode and upload, then setSnapshotInfo,
        // then delete the cache. An error at any step skips the later ones, so the cache directory
        // stays in place on failure.
        return signInfo.observeOn(Schedulers.io())
            .flatMap { signInfoRsp ->
                createUploadSingle(
                    uniqueId,
                    signInfoRsp,
                    descriptor
                )
            }
            .flatMap { result -> setSnapshotInfo(result.first, result.second) }
            .map { rsp -> deleteCacheDir(uniqueId, rsp) }
    }

    private fun <T> deleteCacheDir(
        uniqueId: String,
        rsp:
        BaseRsp<T>
    ): BaseRsp<T> {
        // Removes the whole per-id directory, which holds both the plain and the music MP4.
        FileUtils.delete(ImageCacheHelper.getCacheDir(uniqueId))
        return rsp
    }

    private fun createUploadSingle(
        uniqueId: String,
        signInfoRsp: BaseRsp<SignInfo>,
        descriptor: AssetFileDescriptor?
    ): Observable<Pair<String, String>> {
        // Throwing inside flatMap turns into an onError that reaches uploadObserver.onFailure.
        if (!signInfoRsp.isSuccess) {
            LogUtils.logger.error(LOG_TAG, "get sign error:" + signInfoRsp.code)
            throw RuntimeException("获取视频上传签名失败 ${signInfoRsp.code}")
        }
        val srcFiles = filesProcessor?.invoke(bitmapFiles) ?: bitmapFiles
        // Two or fewer frames are rejected; for example, two files fail here, while three go on to
        // encoding.
        if (srcFiles.size <= 2) {
            throw Exception("图片过少，无法生成视频")
        }
        // A var, because it is replaced by the music version when mixing runs.
        var destFile = File(ImageCacheHelper.getCacheDir(uniqueId) + "/" + uniqueId + ".mp4")
        encodeVideo(srcFiles, destFile, frameRate, this.processor)
        if (!FileUtils.isFileExists(destFile)) {
            LogUtils.logger.error(LOG_TAG, "视频不存在:")
            throw RuntimeException("生成剪辑失败，请检查应用存储权限")
        }
        descriptor?.let {
            // Music is mixed only on API 24 and above; on older devices the video is uploaded
            // without the track even when a descriptor is given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val pathDestFile =
                    File(ImageCacheHelper.getCacheDir(uniqueId) + "/" + uniqueId + "_music.mp4")
                MusicMixer.addMusic(
                    destFile.getAbsolutePath(),
                    descriptor,
                    pathDestFile.getAbsolutePath()
                )
                destFile = pathDestFile
            }
        }
        // Emits the pair (signature id, uploaded path) that buildSubmitObservable passes to
        // setSnapshotInfo.
        return SnapshotApi.getInstance().upload(destFile.absolutePath, signInfoRsp.data)
            .map { path -> signInfoRsp.data.id to path }
    }

    companion object {
        private const val LOG_TAG = "video_snapshot"

        /**
         * Decodes in two passes: the first reads only the dimensions, and the second decodes into
         * the previous bitmap when possible.
         */
        val defaultFile2Bitmap: (file: File, inBitmap: Bitmap?) -> Bitmap =
            { file, inBitmap ->
                val option = BitmapFactory.Options()
                option.inJustDecodeBounds = true
                BitmapFactory.decodeFile(file.absolutePath, option)
                val width = option.outWidth
                val height = option.outHeight
                if (inBitmap != null && !inBitmap.isRecycled) {
                    // Compares pixel counts only; for example, a 1280x720 frame (921,600 pixels)
                    // fits a 1920x1080 bitmap (2,073,600 pixels).
                    var canReuse = height * width <= inBitmap.getWidth() * inBitmap.getHeight()
                    if (canReuse) {
                        option.inBitmap = inBitmap
                    } else {
                        // A bitmap too small to reuse is freed here, so the decode allocates a new
                        // one.
                        inBitmap.recycle()
                    }
                }
                option.inMutable = true
                option.inJustDecodeBounds = false
                val bitmap = BitmapFactory.decodeFile(file.absolutePath, option)
                bitmap
            }

        /**
         * One instance lives in the companion object and is shared by every SnapshotHelper's
         * submit.
         */
        private val uploadObserver: BaseRspObserver<Boolean> = object : BaseRspObserver<Boolean>() {

            override fun onFailure(errorType: Int, throwable: Throwable) {
                LogUtils.logger.error(LOG_TAG, "upload", throwable)
                // Both branches show the throwable's message when it is non-empty; the fixed
                // fallback text appears only when the message is empty.
                if (throwable.cause is RuntimeException && !TextUtils.isEmpty(throwable.message)) {
                    ToastUtils.showShort(throwable.message)
                } else {
                    ToastUtils.showShort(if (TextUtils.isEmpty(throwable.message)) "剪辑上传失败" else throwable.message)
                }
            }

            // The value comes from setSnapshotInfo; false shows a failure toast, and true shows
            // nothing.
            override fun onSuccess(result: Boolean) {
                showSetInfoFailure(result)
            }

            fun showSetInfoFailure(result: Boolean) {
                if (!result) {
                    ToastUtils.showShort("设置剪辑信息失败")
                }
            }
        }
    }
}
