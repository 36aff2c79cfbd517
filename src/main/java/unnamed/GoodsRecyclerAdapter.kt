/*
 * Turns a mixed list into RecyclerView rows. getItemViewType maps each item's runtime type to a
 * view type, onCreateViewHolder builds the holder for that type, and onBindViewHolder binds only
 * when the holder and item kinds agree. Goods rows use their contentType as the view type, and Int
 * items serve as their own view type.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.home.home.goods.GoodsSetViewHolder
import com.vallenix.android.home.home.goods.GoodsViewHolder

class GoodsRecyclerAdapter(
    private val openLecture: (item: Any) -> Boolean,
    private val openGoods: (Goods, Int) -> Boolean,
) : BaseListAdapter<Any, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is List<*> -> VIEW_TYPE_LIST
            is String -> VIEW_TYPE_TITLE
            is Int -> item
            is Goods -> item.contentType
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is ListViewHolder && item is List<*> -> holder.listView.setData(item)
            holder is TitleViewHolder && item is String -> holder.bindTitle(item)
            // Goods whose holder is a placeholder are left unbound.
            item is Goods -> {
                when (holder) {
                    is GoodsViewHolder -> holder.setGoods(item)
                    is GoodsSetViewHolder -> holder.setGoods(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // contentType 0 and 39 share one holder and 3 uses the set holder; any other contentType
        // falls to the placeholder.
        0, 39 -> {
            GoodsViewHolder(parent, openGoods)
        }
        3 -> GoodsSetViewHolder(parent, openGoods)
        VIEW_TYPE_LIST -> ListViewHolder(parent, openLecture)
        VIEW_TYPE_LOADING -> CookHomeNoGoodsViewHolder(parent)
        VIEW_TYPE_TITLE -> TitleViewHolder(parent)
        else -> PlaceholderViewHolder(View(parent.context))
    }

    companion object {
        const val VIEW_TYPE_LOADING = -2
        const val VIEW_TYPE_LIST = -3
        const val VIEW_TYPE_TITLE = -4
    }

    /**
     * True exactly for the contentTypes that get a goods holder in onCreateViewHolder.
     */
    fun isGoodsAt(position: Int): Boolean {
        return when (val item = getItem(position)) {
            is Goods -> item.contentType == 0
                    || item.contentType == 39
                    || item.contentType == 3
            else -> false
        }
    }

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
