package com.vallenix.android.home.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.vallenix.android.app.ui.dialog.BaseDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.retrofit.data.BaseRsp
import unnamed.DimensionUtils
import unnamed.Router

/** Shows the advert popup that the backend answered a popup request with. */
object AdvertDialogHelper {
    private const val TAG = "AdvertDialog"

    /**
     * Shows the popup of rsp over activity, unless the answer holds none, intercept() says that
     * something else is shown now, or owner is already destroyed. Tapping the image opens the
     * popup's url through the Router; the close mark only closes it. source and requestType name
     * the popup in the log.
     */
    fun show(
        activity: Activity,
        owner: LifecycleOwner,
        dialogManager: DialogManager,
        intercept: () -> Boolean,
        source: String,
        requestType: KeApi.HomePopupRequestType,
        rsp: BaseRsp<AdvertDialogInfo>
    ) {
        val info = rsp.data
        if (!rsp.isSuccess || info == null || intercept()
            || owner.lifecycle.currentState == Lifecycle.State.DESTROYED || activity.isFinishing
        ) {
            return
        }
        Log.d(TAG, "popup ${info.id} for ${requestType.value} $source")
        AdvertDialog(activity, dialogManager, info).show()
    }

    private class AdvertDialog(activity: Activity, dialogManager: DialogManager, private val info: AdvertDialogInfo) :
        BaseDialog(activity, dialogManager, null) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val size = DimensionUtils.dpToPxInt(280)
            val content = FrameLayout(context)
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setBackgroundColor(Color.LTGRAY)
            image.setOnClickListener {
                dismiss()
                info.url?.let { Router.getInstance().open(hostContext, it) }
            }
            content.addView(image, FrameLayout.LayoutParams(size, size))
            val close = TextView(context)
            close.text = "×"
            close.textSize = 24f
            close.setTextColor(Color.WHITE)
            close.setOnClickListener { dismiss() }
            content.addView(close, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP
            ))
            setContentView(content)
            Glide.with(image).load(info.imageUrl).into(image)
        }
    }
}
