/*
 * Gathers helpers for the video player's controls: shared spacing values, builders for an icon
 * view and a speed tag, and setters that switch an icon or label by a flag. Sizes and margins are
 * passed through dp. All members are companion members marked @JvmStatic or @JvmField, so Java
 * calls them as statics on VideoViews.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.vallenix.android.module.video.R

interface VideoViews {
    companion object VideoViewFactory {
        /**
         * Evaluated once, when the companion is first initialized.
         */
        @JvmField
        val smallGap = dp(10f)
        @JvmField
        val iconMargin = dp(10f)
        @JvmField
        val textMargin = dp(15f)

        @JvmStatic
        fun createIcon(context: Context, @DrawableRes icon: Int) =
            ImageView(context).apply {
                setImageResource(icon)
                // Uses LinearLayout params: a square of dp(30f) with a dp(10f) right margin.
                layoutParams = LinearLayout.LayoutParams(dp(30f), dp(30f))
                    .apply {
                        rightMargin = dp(10f)
                    }
            }

        @JvmStatic
        fun createSpeedTag(context: Context, str: String?) =
            TextView(context).apply {
                // Wraps its text and is centered by its LinearLayout parent, with a dp(15f) right
                // margin.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply {
                        rightMargin = dp(15f)
                        gravity = Gravity.CENTER
                    }
                setBackgroundResource(R.drawable.video_speed_bg)
                // Uses uneven padding, with dp(2f) below and dp(1f) above. textSize is given in
                // sp, and the text is bold and white on the speed background.
                setPadding(dp(5f), dp(1f), dp(5f), dp(2f))
                textSize = 12f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(context.resources.getColor(R.color.white_default))
                text = str
            }

        /**
         * Each boolean setter shows the first drawable when the flag is true and the second when
         * it is false.
         */
        @JvmStatic
        fun setFavoriteIcon(favoriteView: ImageView, favorite: Boolean) = favoriteView.setImageResource(
            if (favorite) R.drawable.top_bar_favorite_ic
            else R.drawable.top_bar_favorite_normal_ic
        )


        @JvmStatic
        fun setRightAreaIcon(iconView: ImageView, collapsed: Boolean) = iconView.setImageResource(
            if (collapsed) R.drawable.video_land_right_area_collapse
            else R.drawable.video_land_right_area_expand
        )

        @JvmStatic
        fun setVideoIcon(iconView: ImageView, videoOn: Boolean) = iconView.setImageResource(
            if (videoOn) R.drawable.video_bottom_bar_video_on
            else R.drawable.video_bottom_bar_video_off
        )

        /**
         * A true orientation shows the port drawable and false shows the land drawable.
         */
        @JvmStatic
        fun setOrientationIcon(bottomRotationView: ImageView, orientation: Boolean) =

            bottomRotationView.setImageResource(
                if (orientation) R.drawable.video_orientation_port
                else R.drawable.video_orientation_land
            )


        /**
         * Formats with the float's own string form, so 1.5f shows "1.5X" and 1f shows "1.0X".
         */
        @JvmStatic
        fun setSpeedText(speedView: TextView, speed: Float) = speedView.setText(String.format("%sX", speed))

        /**
         * While playing, the pause drawable is shown; otherwise the play drawable is shown.
         */
        @JvmStatic
        fun setPlayPauseIcon(bottomPlayPauseView: ImageView, playing: Boolean) = bottomPlayPauseView.setImageResource(
            if (playing) R.drawable.video_bottom_pause
            else R.drawable.video_bottom_play
        )


    }

}
