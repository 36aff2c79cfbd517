/*
 * Shows a paged list of received notifications of types 1 and 2, which are TYPE_FAVORITE and
 * TYPE_COMMENT in Notification. onCreate builds a NotifyViewModel that pages by score and joins it
 * to a NotificationAdapter through PagingHelper. ItemDecoration adds spacing and dividers, and
 * EmptyFooterAdapter supplies the empty-state view.
 */
package com.vallenix.android.cook.course.comment.receive

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.databinding.CookCommentReceiveActivityBinding
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.blankj.utilcode.util.ScreenUtils
import unnamed.DimensionUtils
import unnamed.NotificationAdapter
import unnamed.NotificationCommentHolder
import unnamed.PagingHelper

@Route("/cook/comment/receive")
class CommentReceiveActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: CookCommentReceiveActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val types = intArrayOf(1, 2)
        // false is sent to the API as flag 0. The types are sent as the string "[1,2]".
        val viewModel = NotifyViewModel(types, false)
        val adapter: NotificationAdapter = NotificationAdapter(this)
        binding.recyclerView.addItemDecoration(ItemDecoration())
        // The generic arguments must match the view model (Notification items, Long keys) and the
        // adapter's holder type.
        PagingHelper.Builder<Notification, Long, NotificationCommentHolder>()
            .setLifecycleOwner(this)
            .setRecyclerView(binding.recyclerView)
            .setPagingViewModel(viewModel)
            .setPagingAdapter(adapter)
            .setFooterViewHolderCreator(EmptyFooterAdapter())
            .build()
    }

    /**
     * Gives every item a 20dp vertical and 15dp horizontal margin, and draws a thin divider in the
     * gap below each attached child except the last.
     */
    class ItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // A 20dp top plus a 20dp bottom make a 40dp gap between neighbours, and onDraw places
            // its divider 20dp below a child, in the middle of that gap.
            outRect.top = DimensionUtils.dpToPxFloat(20f)
            outRect.bottom = DimensionUtils.dpToPxFloat(20f)
            outRect.left = DimensionUtils.dpToPxFloat(15f)
            outRect.right = DimensionUtils.dpToPxFloat(15f)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val childAt = parent.getChildAt(i)
                // This skips the last attached child, which is the last visible row and not always
                // the last adapter item.
                if (i != childCount - 1) { // last item ignore
                    // The divider runs from 66dp to 15dp before the right edge of the screen,
                    // measured against screen width rather than the RecyclerView's width.
                    val left = DimensionUtils.dpToPxFloat(66f).toFloat()
                    val top = childAt.bottom.toFloat() + DimensionUtils.dpToPxFloat(20f)
                    val right = ScreenUtils.getScreenWidth().toFloat() - DimensionUtils.dpToPxFloat(15f)
                    // The height is 0.5dp in pixels, so at density 3 it is 1.5px.
                    val bottom = top + 0.5f * parent.resources.displayMetrics.density
                    val paint = Paint()
                    paint.color = Color.parseColor("#F2F2F5")
                    c.drawRect(left, top, right, bottom, paint)
                }
            }
        }
    }

    class EmptyFooterAdapter : PagingFooterAdapter.ViewHolderCreator() {

        override fun createEmptyViewHolder(
            parent: ViewGroup,
            inflater: LayoutInflater
        ): RecyclerView.ViewHolder {
            // attachToRoot is false, so the parent only supplies layout params and the
            // RecyclerView attaches the holder's view itself.
            val itemView = inflater.inflate(R.layout.cook_comment_receive_empty_view, parent, false)
            return EmptyViewHolder(itemView)
        }

        override fun isFooterEnabled(): Boolean {
            return false
        }

        class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
