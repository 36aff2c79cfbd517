package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallenix.android.home.home.theme.ThemeItem

/**
 * themeType doubles as the view type: 1, 3 and 4 map to holders; any other type gets an empty
 * placeholder that is never bound. Video rows (type 5, VideoThemeViewHolder) wait for the media
 * player and show as placeholders until then.
 */
class ThemeListAdapter : BaseListAdapter<ThemeItem, RecyclerView.ViewHolder>() {
    /**
     * Releases the video rows' players; there are none while video rows are placeholders.
     */
    fun pauseVideo(){
    }

    /**
     * Throws if the item at this position is null.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)!!.themeType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> CookThemeSingleViewHolder(parent)
        3 -> CookHomeThemeSetViewHolder(parent)
        4 -> ThemeViewHolder(parent)
        else -> PlaceholderViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is CookThemeSingleViewHolder -> holder.bindThemeItem(getItem(position))
        is CookHomeThemeSetViewHolder -> holder.bindTheme(getItem(position))
        is ThemeViewHolder -> holder.bindTheme(getItem(position))
        else -> {
        }
    }

    /**
     * The auto switch and the video start here and stop in onViewDetachedFromWindow, so they run
     * only while the row is attached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is CookThemeSingleViewHolder -> holder.startAutoSwitch()
            else -> {
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is CookThemeSingleViewHolder -> holder.stopAutoSwitch()
            else -> {
            }
        }
    }

    private class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
