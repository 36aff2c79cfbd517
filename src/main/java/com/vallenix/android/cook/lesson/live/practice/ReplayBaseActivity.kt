/*
 * Loads a cook practice exercise and its data for replay screens, asks for recording and storage
 * permissions first, and handles leaving with an optional save. onCreate calls initViews and then
 * requests permissions; a grant triggers loadCookInfo, which creates an exercise, fetches its
 * CookInfo and passes it to the subclass through onCookInfoLoaded. exerciseState is the shared
 * state: it stays null until the subclass sets it, and both the back handling and finishPractice
 * depend on it.
 */
package com.vallenix.android.cook.lesson.live.practice

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.cook.lesson.live.CookExercise
import com.vallenix.android.cook.lesson.live.CookInfo
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.truman.common.data.Ticket
import com.vallenix.android.truman.engine.LiveEngine
import unnamed.AccountManager
import unnamed.CookExerciseApi
import unnamed.CookPracticeApi
import unnamed.LiveLogMarker
import unnamed.LoadingDialogHelper
import unnamed.LogUtils
import unnamed.PermissionHelper

abstract class ReplayBaseActivity : BaseActivity() {

    /**
     * Filled from the route request and sent when the exercise is created.
     */
    @RequestParam
    private var userStepId: Long = 0

    /**
     * Chooses the exercise type in loadCookInfo: 3 selects the independent practice type, and any
     * other value, including the default 1, selects the practical lesson type.
     */
    @RequestParam
    private var lessonType = 1

    /**
     * Only the subclass assigns this, in onCookInfoLoaded, so reading it before loading finishes
     * throws.
     */
    lateinit var liveEngine: LiveEngine

    /**
     * Non-null while the save dialog is open; the dialog's onDismiss clears it.
     */
    var backDialog: BaseDialog? = null
    val loadingController = LoadingDialogHelper(this)
    val exerciseState = MutableLiveData<CookExercise?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        PermissionHelper.with(this)
            .permissions("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
            .request { onPermissionResult(it) }
    }

    override fun onBackPressed() {
        // When exerciseState.value is null, or a back dialog is already open, the default back
        // behaviour runs. A second back press therefore leaves without asking again.
        if (exerciseState.value == null || backDialog != null) {
            super.onBackPressed()
            return
        }
        val cookExercise = exerciseState.value!!
        // At the last step the exercise is submitted at once, without the save prompt.
        if (cookExercise.isAtLastStep()) {
            finishPractice()
        } else {
            backDialog = AlertDialog.Builder(this).dialogManager(dialogManager).message("是否保存本次跟做进度？").positiveButton("保存").negativeButton("不保存")
                .listener(object : AlertDialog.Listener {
                    override fun onPositiveClick() {
                        finishPractice()
                    }

                    override fun onNegativeClick() {
                        // Calls the superclass back handling directly, bypassing this override, so
                        // the activity leaves without submitting.
                        super@ReplayBaseActivity.onBackPressed()
                    }

                    override fun onDismiss() {
                        backDialog = null
                    }
                })
                .build()
            backDialog!!.show()
        }
    }

    abstract fun initViews()

    abstract fun onCookInfoLoaded(cookInfo: CookInfo)

    /**
     * A refusal closes the screen, so nothing is loaded without the permissions.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            loadCookInfo()
        } else {
            finish()
        }
    }

    /**
     * Requires exerciseState.value to be non-null. The activity finishes only after the submit
     * succeeds; on failure it stays open.
     */
    fun finishPractice(){
        val cookExercise = exerciseState.value!!
        CookExerciseApi.createApi().submit(cookExercise.exerciseId).subscribe(object : BaseRspObserver<Boolean>(){
            override fun onSuccess(data: Boolean) {
                finish()
            }

            override fun onFailure(errorType: Int, thr: Throwable?) {
               super.onFailure(errorType, thr)
            }
        })
    }

    /**
     * Chains two requests: the result of createExercise supplies the exercise id, which home uses
     * to fetch the CookInfo. On success the loading dialog is dismissed after onCookInfoLoaded
     * returns; on failure it is dismissed before the error is handled.
     */
    fun loadCookInfo() {
        loadingController.showLoading(false)
        val type = if (lessonType == 3) {
            "user_independent_practice"
        } else {
            "user_bake_practical_lesson"
        }
        CookPracticeApi.getInstance().createExercise(type, userStepId)
            .flatMap {
                val exerciseId = it.dataWhenSuccess
                CookExerciseApi.createApi().home(exerciseId.exerciseId)
            }
            .subscribe(object : BaseRspObserver<CookInfo>() {
                override fun onSuccess(data: CookInfo) {
                    onCookInfoLoaded(data)
                    loadingController.dismissLoading()
                }

                override fun onFailure(errorType: Int, e: Throwable?) {
                    loadingController.dismissLoading()
                    // Errors that the default handler does not take are shown in an error dialog
                    // and logged.
                    if (!BaseObserver.handleDefaultError(errorType, e)) {
                        loadingController.showErrorDialog("出错了: " + e?.message)
                        LogUtils.logger.error(LiveLogMarker.liveMarker, "load data", e)
                    }
                }
            })
    }

    /**
     * Each new holder gives a class state that starts at UserCook.
     */
    class ClassStateHolder {
        val classState: MutableLiveData<ClassState> = MutableLiveData(ClassState.UserCook)
    }

    companion object {
        /**
         * Builds the ticket that the subclass serialises for enterRoom, using the current user's
         * id; getCurrentUser must return a user, or the !! throws.
         */
        fun createTicket(): Ticket {
            return Ticket(FbAppConfig.getInstance().getAppVersion()).apply {
                id = AccountManager.getInstance().getCurrentUser()!!.id.toInt()
                type = 7
                userType = 2
                host = "127.0.0.1"
                tcpPort = 1024
                rtpPort = 1025
                rtcpPort = 1026
                signature = "test"
                sess = "test"
            }
        }
    }
}
