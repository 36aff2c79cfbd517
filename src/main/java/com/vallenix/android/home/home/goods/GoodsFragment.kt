/*
 * Shows a paged, pull-to-refresh list of lectures and goods in a RecyclerView. The adapter's click
 * callbacks route to detail screens, and a sale detail screen that returns RESULT_OK makes the
 * view model reload through loadPage(false). PagingHelper ties the list, adapter and view model
 * together with a page size of 10, and PullDownRefreshHelper drives refresh through it, so the
 * helper must be built before it is bound.
 */
package com.vallenix.android.home.home.goods

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.business.ke.data.Goods
import com.vallenix.android.business.ke.data.Lecture
import com.vallenix.android.home.home.databinding.CookHomeGoodsFragmentBinding
import com.vallenix.android.ke.utils.ActivityUtil
import com.vallenix.android.paging2.PagingFooterAdapter
import com.vallenix.android.viewbinding.ViewBinding
import unnamed.BakeAppTracker
import unnamed.DimensionUtils
import unnamed.GoodsRecyclerAdapter
import unnamed.PagingHelper
import unnamed.PullDownRefreshHelper
import unnamed.RouteRequest
import unnamed.Router

class GoodsFragment : BaseFragment() {
    @ViewBinding
    private lateinit var binding: CookHomeGoodsFragmentBinding

    private lateinit var viewModel: GoodsViewModel

    private lateinit var adapter: GoodsRecyclerAdapter

    private lateinit var pagingLoadView: PagingHelper<Any, Int, RecyclerView.ViewHolder>

    override fun onResume() {
        super.onResume()
        // Records a page view on every resume, not just on first creation.
        BakeAppTracker.trackPageView("课程", "lecture")
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Both callbacks return true; items that are neither Lecture nor UserLecture are ignored.
        adapter = GoodsRecyclerAdapter({ item: Any ->
            if (item is Lecture) {
                ActivityUtil.openLecture(requireActivity(), "bake", item)
            } else if (item is UserLecture) {
                Router.getInstance().open(requireContext(), "/cook/tixike/detail/${item.userLectureId}?" +
                        "lectureId=${item.lecture.id}")
            }
            true
        }, { goods: Goods, selectIndex: Int ->
            routeLauncher().startForResult(context, RouteRequest.PageRouteBuilder()
                    .uri("/lecture/sale/detail?contentType=" + goods.contentType + "&contentId=" + goods.id + "&selectIndex=" + selectIndex)
                    .requestCode(10000)
                    .build(), { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    viewModel.loadPage(false)
                }
            })
            true
        })

        viewModel = ViewModelProvider(this).get(GoodsViewModel::class.java)

        pagingLoadView = PagingHelper.Builder<Any, Int, RecyclerView.ViewHolder>()
                .setLifecycleOwner(this)
                .setRecyclerView(binding.listView)
                .setPagingAdapter(adapter)
                .setPagingViewModel(viewModel)
                .setPageSize(10)
                .setFooterViewHolderCreator(NoCourseFooterAdapter())
                .build();
        // Adds a 12 dp gap below each goods item except the one at the last adapter position;
        // other rows get no offset.
        binding.listView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                if (!adapter.isGoodsAt(position)) {
                    return
                }
                if (position != adapter.itemCount - 1) {
                    outRect.bottom = DimensionUtils.dpToPxInt(12)
                }
            }
        })

        PullDownRefreshHelper(binding.pullDownRefreshLayout, pagingLoadView).bind()

    }

    companion object {
    }

    /**
     * Supplies the footer texts shown when the list is empty and when loading has reached the end.
     */
    class NoCourseFooterAdapter : PagingFooterAdapter.ViewHolderCreator() {
        override fun getEmptyText(): String {
            return "没有课程"
        }

        override fun getLoadEndText(): String {
            return ""
        }

    }
}
