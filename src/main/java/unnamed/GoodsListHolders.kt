/*
 * View holders for the home goods tab's list: a horizontal strip of lecture cards, a plain text
 * section title, and a tab of a lecture set. The strip is a RecyclerView that serves as the
 * holder's own item view. It is filled through setData and reports taps through the openLecture
 * function given to the holder.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.ke.data.Lecture
import com.vallenix.android.home.home.databinding.CookHomeGoodsSetTabItemBinding
import com.vallenix.android.home.home.databinding.CookHomeMyCourseItemBinding
import com.vallenix.android.home.home.goods.UserLecture

/**
 * The lecture strip of the goods tab: the user's lectures and the lectures on offer, side by side;
 * tapping one hands it to openLecture.
 */
class ListViewHolder(parent: ViewGroup, openLecture: (item: Any) -> Boolean) :
    RecyclerView.ViewHolder(LectureListView(parent.context, openLecture)) {

    /**
     * The item view is always the LectureListView built in the constructor, so this cast cannot
     * fail.
     */
    val listView: LectureListView = itemView as LectureListView

    class LectureListView(context: Context, private val openLecture: (item: Any) -> Boolean) : RecyclerView(context) {
        private val adapter = LectureAdapter()

        init {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            // The spacing values are given in dp and converted to pixels for the current screen
            // density.
            addItemDecoration(SpacingItemDecoration(0, DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(15), 0, DimensionUtils.dpToPxInt(15), 0))
            setAdapter(adapter)
        }

        fun setData(items: List<*>) {
            // Null entries are dropped, but items of any other type stay in the list and are shown
            // with an empty title.
            adapter.items = items.filterNotNull()
            // The whole list is refreshed with no diffing, so every visible card is bound again.
            adapter.notifyDataSetChanged()
        }

        private inner class LectureAdapter : RecyclerView.Adapter<BindingViewHolder<CookHomeMyCourseItemBinding>>() {
            var items: List<Any> = emptyList()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BindingViewHolder(parent, CookHomeMyCourseItemBinding::class.java)

            override fun onBindViewHolder(holder: BindingViewHolder<CookHomeMyCourseItemBinding>, position: Int) {
                val item = items[position]
                // A UserLecture, which the user owns, is unwrapped to its lecture, and a bare
                // Lecture is used as it is. Any other item gives no lecture, which leaves the
                // title empty and shows the recommended subtitle.
                val lecture: Lecture? = when (item) {
                    is UserLecture -> item.lecture
                    is Lecture -> item
                    else -> null
                }
                holder.binding.title.text = lecture?.title ?: ""
                holder.binding.subTitle.text = if (item is UserLecture) "我的课程" else "推荐课程"
                // The original item is passed on, not the unwrapped lecture, so openLecture can
                // tell owned lectures from offered ones; its Boolean result is ignored here.
                holder.binding.root.setOnClickListener { openLecture(item) }
            }

            override fun getItemCount(): Int = items.size
        }
    }
}

/** A section title of the goods tab ("推荐课程", "烘焙课程"). */
class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context)) {
    init {
        val padding = DimensionUtils.dpToPxInt(15)
        // 15 dp on the left, top and right and 8 dp below, so the title sits closer to the content
        // under it.
        itemView.setPadding(padding, padding, padding, DimensionUtils.dpToPxInt(8))
        (itemView as TextView).textSize = 18f
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bindTitle(title: String) {
        (itemView as TextView).text = title
    }
}

/** A tab of a lecture set row: the goods' title, marked while its page shows. */
class GoodsSetTabViewHolder(parent: ViewGroup, onClick: (Int) -> Unit) :
    ItemBindingHolder<CookHomeGoodsSetTabItemBinding, Goods>(parent, CookHomeGoodsSetTabItemBinding::class.java, onClick) {
    /**
     * When a tab is not selected, INVISIBLE hides the indicator but keeps its space, so the tab's
     * layout does not shift when the selection moves.
     */
    override fun bind(data: Goods, selected: Boolean) {
        binding.tab.text = data.goodsTitle
        binding.tab.isSelected = selected
        binding.indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
