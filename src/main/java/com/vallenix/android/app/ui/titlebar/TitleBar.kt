package com.vallenix.android.app.ui.titlebar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.app.ui.R
import unnamed.DimensionUtils

/**
 * The bar at the top of a screen: a back button that closes the screen, the title in the middle
 * ([titleView]) and a text button at the end ([rightTextView], hidden until a screen shows it) or
 * an icon button ([rightImageView], shown once a screen gives it an action).
 * A layout may give the title and the end button's text (titleBarTitle, titleBarRight); a
 * [Listener] hears the taps.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val titleView: TextView = TextView(context)

    val rightTextView: TextView = TextView(context)

    val rightImageView: ImageView = object : ImageView(context) {
        override fun setOnClickListener(l: OnClickListener?) {
            super.setOnClickListener(l)
            visibility = if (l == null) GONE else VISIBLE
        }
    }

    private var listener: Listener? = null

    /** Hears the bar's taps; a back tap that [Listener.onBackClick] does not take closes the screen. */
    interface Listener {
        fun onTitleClick() {
        }

        fun onBackClick(): Boolean = false

        fun onRightClick() {
        }
    }

    /** The same listener under the name the sale centre uses; it hears the title taps. */
    interface TitleBarListener : Listener

    /** A listener as a class, whose overrides may call the (empty) defaults through super. */
    abstract class TitleBarDelegate : Listener {
        override fun onTitleClick() {
        }

        override fun onBackClick(): Boolean = false

        override fun onRightClick() {
        }
    }

    init {
        val padding = DimensionUtils.dpToPxInt(15)
        val back = ImageView(context)
        back.setImageResource(R.drawable.title_bar_back)
        back.contentDescription = "返回"
        back.setPadding(padding, 0, padding, 0)
        back.setOnClickListener { if (listener?.onBackClick() != true) activity()?.finish() }
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        titleView.textSize = 17f
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        rightTextView.setPadding(padding, 0, padding, 0)
        rightTextView.gravity = Gravity.CENTER
        rightTextView.visibility = GONE
        addView(rightTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        rightImageView.setImageResource(R.drawable.title_bar_share)
        rightImageView.contentDescription = "分享"
        rightImageView.setPadding(padding, 0, padding, 0)
        rightImageView.visibility = GONE
        addView(rightImageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        titleView.setOnClickListener { listener?.onTitleClick() }
        rightTextView.setOnClickListener { listener?.onRightClick() }
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        a.getString(R.styleable.TitleBar_titleBarTitle)?.let { titleView.text = it }
        a.getString(R.styleable.TitleBar_titleBarRight)?.let {
            rightTextView.text = it
            rightTextView.visibility = VISIBLE
        }
        a.recycle()
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** Shows the end icon, which tells the listener's [Listener.onRightClick] when tapped, or hides it. */
    fun setRightButtonVisible(visible: Boolean) {
        if (visible) {
            rightImageView.setOnClickListener { listener?.onRightClick() }
        } else {
            rightImageView.setOnClickListener(null)
        }
    }

    /** The picture of the end icon. */
    fun setRightImageResource(resId: Int) {
        rightImageView.setImageResource(resId)
        rightImageView.contentDescription = null
    }

    private fun activity(): Activity? {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) {
                return c
            }
            c = c.baseContext
        }
        return null
    }
}
