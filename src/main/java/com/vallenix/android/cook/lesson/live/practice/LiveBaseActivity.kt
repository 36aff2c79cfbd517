package com.vallenix.android.cook.lesson.live.practice

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.ke.common.video.watchprogress.LiveWatchProgressPresenter
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookInfo
import com.vallenix.android.cook.lesson.live.ExerciseIdInfo
import com.vallenix.android.cook.lesson.live.PracticeLessonBrief
import com.vallenix.android.retrofit.exception.ApiRspContentException
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.truman.common.data.Ticket
import com.vallenix.android.truman.engine.LiveEngine
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.min
import unnamed.CookExerciseApi
import unnamed.LiveLogMarker
import unnamed.LoadingDialogHelper
import unnamed.LogUtils
import unnamed.PermissionRequester
import unnamed.Router
import unnamed.StepApi
import unnamed.VideoApiCreator

/**
 * 描述: 直播课基准界面
 */

abstract class LiveBaseActivity : BaseActivity() {
    @PathVariable
    var kePrefix = ""
        private set

    @PathVariable
    private var episodeId: Long = 0

    @RequestParam
    private var bizId: Long = 0

    @RequestParam
    private var bizType = 0

    @RequestParam
    private var episode: Episode? = null

    @RequestParam
    var userLessonId: Long = 0
        private set

    @RequestParam
    private var userStepId: Long = 0

    @RequestParam
    var coverInfo: PracticeLessonBrief? = null
        private set

    lateinit var liveEngine: LiveEngine

    var watchProgressPresenter: LiveWatchProgressPresenter? = null
    var snapshotComponent: SnapshotComponent? = null

    abstract fun setupViews()

    val stateView = LoadingDialogHelper(this)

    abstract fun onDataLoaded(cookInfo: CookInfo, episode: Episode, ticket: Ticket)

    val exerciseHolder = MutableLiveData<CookExercise?>()

    fun loadLiveData() {
        stateView.showLoading(false)
        // An episode passed in directly takes precedence over building one from the ids.
        val episodeSource = when (episode) {
            null -> VideoApiCreator.createWithIds(kePrefix, episodeId, bizId, bizType)
            else -> VideoApiCreator.createWithEpisode(kePrefix, episode!!)
        }
        // Filled step by step across the chain and emitted at the end, so every lookup key is a
        // class's simple name.
        val datas = mutableMapOf<String, Any>()
        episodeSource.flatMap {
            // Only episodes of type 32 are accepted; any other type fails the whole chain and ends
            // in onFailure.
            if ((it[Episode::class.java.simpleName] as Episode).type != 32) {
                throw Exception("Illegal episode type")
            }
            // The map must also hold a Ticket under its simple class name, because onSuccess casts
            // that entry without a null check.
            datas.putAll(it)
            StepApi.route().fetchUserStep(userStepId = userStepId)
        }.flatMap {
            // A failed response is turned into an exception so the chain stops and onFailure handles
            // it like a network failure.
            if (!it.isSuccess) {
                throw ApiRspContentException(it.code, it.message)
            }
            CookExerciseApi.createApi().home(it.data.exerciseId)
        }.map {
            if (!it.isSuccess) {
                throw ApiRspContentException(it.code, it.message)
            }
            val data = (it.data as CookInfo)
            // 把用户的步骤状态同步到菜谱步骤上
            val minSize = min(data.cookSheet.stepList.size, data.cookExercise.stepList.size)
            for (i in 0 until minSize) {
                data.cookSheet.stepList[i].status = data.cookExercise.stepList[i].status
            }
            datas[CookInfo::class.java.simpleName] = it.data
            datas
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Map<String, Any>>() {
                override fun onSuccess(datas: Map<String, Any>) {
                    val cookInfo = datas[CookInfo::class.java.simpleName] as CookInfo
                    val episode = datas[Episode::class.java.simpleName] as Episode
                    val ticket = datas[Ticket::class.java.simpleName] as Ticket
                    onDataLoaded(cookInfo, episode, ticket)
                }

                override fun onFailure(code: Int, e: Throwable?) {
                    e?.printStackTrace()
                    stateView.dismissLoading()
                    // Response errors skip the dialog and the log; the loading state is dismissed
                    // either way.
                    if (!BaseObserver.handleDefaultError(code, e)) {
                        stateView.showErrorDialog("出错了: ${e?.message}")
                        LogUtils.logger.error(LiveLogMarker.liveMarker, "load data", e)
                    }
                }
            })
    }

    fun showCourseCompleteDialog() {
        // Capture is stopped before the report can be opened.
        snapshotComponent?.stopCapture(true)

        AlertDialog.Builder(this@LiveBaseActivity)
            .dialogManager(dialogManager)
            .message("老师已下课，恭喜你完成学习")
            .positiveButton("查看课堂报告")
            .negativeButton(null)
            .cancelable(false)
            .listener(object : AlertDialog.Listener {
                override fun onPositiveClick() {
                    openReportAndFinish()
                }
            }).build()
            .show()
    }

    override fun onBackPressed() {
        val task = exerciseHolder.value
        // Asks for confirmation only once the engine is ready, the class has started and the
        // exercise is on its last step; otherwise back behaves normally.
        if (::liveEngine.isInitialized && liveEngine.roomInfo != null && liveEngine.roomInfo.isClassStart
            && task?.isAtLastStep() == true
        ) {
            AlertDialog.Builder(this@LiveBaseActivity)
                .dialogManager(dialogManager)
                .message("是否已经完成课程内容的制作？")
                .positiveButton("已完成")
                .negativeButton("未完成")
                .listener(object : AlertDialog.Listener {
                    // Leaving without confirming completion does not submit the exercise.
                    override fun onNegativeClick() {
                        finish()
                    }

                    override fun onPositiveClick() {
                        submitExercise()
                    }
                })
                .build()
                .show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupViews()
        // A login broadcast closes this screen. This registration is paired with the unregister
        // call in onDestroy.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            finishReceiver,
            IntentFilter("action.account.login")
        )
        // Loading starts only after all three permissions are granted; a denial closes the screen.
        PermissionRequester.with(this).permissions(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .request { granted ->
                if (granted) {
                    loadLiveData()
                } else {
                    finish()
                }
            }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishReceiver)
        super.onDestroy()
    }

    val finishReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            finish()
        }
    }

    fun openReportAndFinish() {
        Router.getInstance().open(this, StepApi.routeTo(userLessonId))
        // The result is set before finish() so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    fun submitExercise() {
        // Nothing is submitted while no exercise has been loaded.
        val exercise = exerciseHolder.value ?: return
        val exerciseId = exercise.exerciseId
        snapshotComponent?.stopCapture(true)
        CookExerciseApi.createApi().submit(exerciseId).subscribe(object : BaseRspObserver<Boolean>() {
            override fun onSuccess(data: Boolean) {
                onSubmitted(data)
            }

            fun onSubmitted(data: Boolean) {
                openReportAndFinish()
            }
        })
    }
}
