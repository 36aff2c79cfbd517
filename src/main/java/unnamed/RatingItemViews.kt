/*
 * Lets callers reach a rating item's image and text views, its RatingBar and its checked state
 * through one interface.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import com.vallenix.android.ui.RatingBar

interface RatingItemViews {
    val isChecked: Boolean

    fun getAvatarView(): ImageView

    fun getTitle(): TextView

    fun getDescriptionView(): TextView

    fun getIconView(): ImageView

    fun getBadgeView(): ImageView

    fun getArrowView(): ImageView

    fun getRatingBar(): RatingBar
}
