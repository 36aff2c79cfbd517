/*
 * Picks a row type from each theme item's themeType and routes binding and lifecycle calls to the
 * matching holder. Window attach and detach start and stop each single-theme holder's auto-switch
 * timer and prepare or stop each video holder, so only attached rows run timers or playback. Every
 * video holder created is kept in videoHolders so pauseVideo can release them all at once.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.vallenix.android.home.home.theme.ThemeItem
import com.vallenix.android.home.home.theme.VideoThemeViewHolder

import java.util.HashSet

class ThemeListAdapter : BaseListAdapter<ThemeItem, RecyclerView.ViewHolder>() {
    /**
     * Holders are only ever added here, so the set keeps every video holder this adapter has
     * created, including recycled ones.
     */
    private val videoHolders = HashSet<VideoThemeViewHolder>()

    /**
     * Releases every video holder; does nothing when no video holder has been created.
     */
    fun pauseVideo(){
        videoHolders.run{
            forEach { it.release() }
        }
    }

    /**
     * Each item must be non-null here because of !!. Types 1, 3, 4 and 5 get real holders, and any
     * other value gets an empty placeholder view.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)!!.themeType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> CookThemeSingleViewHolder(parent)
        3 -> CookHomeThemeSetViewHolder(parent)
        4 -> ThemeViewHolder(parent)
        5 -> VideoThemeViewHolder(parent).apply { videoHolders.add(this) }
        else -> PlaceholderViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is CookThemeSingleViewHolder -> holder.bindThemeItem(getItem(position))
        is CookHomeThemeSetViewHolder -> holder.bindTheme(getItem(position))
        is ThemeViewHolder -> holder.bindTheme(getItem(position))
        is VideoThemeViewHolder -> holder.bindItem(getItem(position))
        else -> {
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is CookThemeSingleViewHolder -> holder.startAutoSwitch()
            is VideoThemeViewHolder -> holder.prepareVideo()
            else -> {
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is CookThemeSingleViewHolder -> holder.stopAutoSwitch()
            is VideoThemeViewHolder -> holder.stop()
            else -> {
            }
        }
    }

    private class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
