/*
 * Sets up a BlurView to blur the window's content view behind it, gives it a background drawable
 * and clips it to that drawable's outline; apply does the same with the fixed video feed blur
 * drawable.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window

import androidx.annotation.DrawableRes

import com.vallenix.android.module.video.R

import eightbitlab.com.blurview.BlurView

interface BlurBackground {
	companion object {
		@SuppressLint("UseCompatLoadingForDrawables")
		fun apply(window: Window, blurView: BlurView) {
			applyWithBackground(window, blurView, R.drawable.video_feed_blur_bg)
		}

		@SuppressLint("UseCompatLoadingForDrawables")
		fun applyWithBackground(window: Window, blurView: BlurView, @DrawableRes backgroundRes: Int) {
			val decorView = window.getDecorView()
			val view = decorView.findViewById<View>(android.R.id.content)
			val parent = view as ViewGroup
			// The decor view's background is passed as the frame clear drawable for the blurred
			// snapshot.
			val background = decorView.background
			blurView
				.setupWith(parent)
				.setFrameClearDrawable(background)
				.setBlurRadius(25.0f)
			blurView.setBackground(blurView.getContext().getDrawable(backgroundRes))
			// The outline is taken from the background set just above, so the background must be
			// set before clipping is turned on.
			blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND)
			blurView.setClipToOutline(true)
		}
	}
}
