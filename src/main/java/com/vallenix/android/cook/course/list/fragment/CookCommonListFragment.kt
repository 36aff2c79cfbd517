/*
 * Hosts a paged, pull-to-refresh list whose content, item routes and delete endpoint all depend on
 * the ListType read from the fragment arguments. afterViewsInflate must run first, because it
 * creates the view model, adapter and PagingHelper that the other methods use. The adapter's
 * selection count drives the edit-bar label, and onEditModeChanged switches the adapter's edit
 * mode and slides the bar in or out. Deleting goes from onDeleteClick through a confirm dialog to
 * deleteSelected, which on success leaves edit mode through the host activity and reloads the list
 * from the top.
 */
package com.vallenix.android.cook.course.list.fragment

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.app.ui.dialog.AlertDialog
import com.vallenix.android.base.activity.BaseFragment
import com.vallenix.android.cook.course.databinding.CookCourseCommonListFragmentBinding
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.viewbinding.ViewBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.AnimatorHelper
import unnamed.ColorViewUtils
import unnamed.CookCourseApi
import unnamed.DimensionUtils
import unnamed.DialogUtils
import unnamed.EditableComponent
import io.reactivex.schedulers.Schedulers
import unnamed.BaseListItem as ListItem
import unnamed.PagingHelper
import unnamed.PullDownRefreshHelper
import unnamed.RouteRequest
import unnamed.Router

/**
 * 通用列表页，按 ListType 展示主题、食谱或购买记录，编辑模式下可批量删除。
 */
class CookCommonListFragment : BaseFragment(), EditableComponent {

    companion object {
        /**
         * Stores listType under the same key that afterViewsInflate reads back, so these arguments
         * must be set before the fragment's views are inflated.
         */
        fun createArguments(listType: ListType): Bundle {
            return Bundle().apply { putParcelable("listType", listType) }
        }
    }

    @ViewBinding
    private lateinit var binding: CookCourseCommonListFragmentBinding

    private lateinit var listType: ListType

    private lateinit var viewModel: CookCommonListViewModel

    private lateinit var adapter: CookCommonListAdapter

    /**
     * Holds the mode last applied, so a repeated call with the same value does nothing.
     */
    private var editMode = false

    private lateinit var pagingLoadView: PagingHelper<ListItem, Long, RecyclerView.ViewHolder>

    override fun afterViewsInflate() {
        super.afterViewsInflate()
        // With no listType argument, setup stops here and leaves the view model, adapter and
        // paging helper uninitialized; refreshList checks for this case.
        listType = requireArguments().getParcelable("listType") ?: return
        viewModel = CookCommonListViewModel(listType)
        adapter = CookCommonListAdapter(
            listType
        ) { n: ListItem -> onItemClick(n) }

        // The label is observed with the view's lifecycle owner, so its updates stop when the view
        // is destroyed.
        adapter.selectedCount.observe(viewLifecycleOwner) {
            updateSelectedCount(
                it
            )
        }
        binding.editDelete.setOnClickListener { onDeleteClick() }

        // The Long key type matches the id cursor of CookCommonListViewModel, which feeds pages to
        // the adapter through this helper.
        pagingLoadView = PagingHelper.Builder<ListItem, Long, RecyclerView.ViewHolder>()
            .setLifecycleOwner(this)
            .setRecyclerView(binding.recyclerView)
            .setPagingViewModel(viewModel)
            .setPagingAdapter(adapter)
            .setFooterViewHolderCreator(EmptyFooterText())
            .build()

        PullDownRefreshHelper(binding.pullRefreshContainer, pagingLoadView).bind()
    }

    private fun onDeleteClick() {
        // With nothing selected, the button only asks the host activity to leave edit mode, with
        // no dialog and no request.
        if (adapter.selectedIds.isEmpty()) {
            (getFbActivity() as EditableComponent).onEditModeChanged(false)
            return
        }
        val dialog = AlertDialog.Builder(getFbActivity())
            .dialogManager(getDialogManager())
            .message("确定删除吗？")
            .listener(object : AlertDialog.Listener {
                override fun onPositiveClick() {
                    super.onPositiveClick()
                    deleteSelected()
                }
            })
            .build()
        DialogUtils.show(dialog)
    }

    private fun onItemClick(n: ListItem) {
        // Unavailable items only show a toast and never navigate.
        if (!n.available()) {
            ToastUtils.showShort("相关内容已下架")
            return
        }

        Router.getInstance().open(
            this.getFbActivity(), RouteRequest.PageRouteBuilder().uri(
                when (listType) {
                    ListType.THEME -> "/cook/theme/${n.id}"
                    ListType.RECIPE_CAT, ListType.RECIPE -> "/cook/recipe/${n.id}"
                    ListType.PURCHASE -> "/cook/purchase/detail?recipeId=${n.id}"
                }
            ).build()
        )
    }

    private fun updateSelectedCount(integer: Int?) {
        // Builds a three-part label: a grey prefix, a bold orange-red count and a grey suffix with
        // the item name, so a count of 3 reads 已选择 3 个 followed by itemName; a null count prints
        // as null.
        binding.editText.text = SpanUtils()
            .append("已选择 ")
            .setForegroundColor(with(ColorViewUtils) { "#B3B5B5".parseColor() })
            .append(integer.toString())
            .setForegroundColor(with(ColorViewUtils) { "#F6573E".parseColor() })
            .setTypeface(Typeface.DEFAULT_BOLD)
            .append(" 个${listType.itemName}")
            .setForegroundColor(with(ColorViewUtils) { "#B3B5B5".parseColor() })
            .create()
    }

    override fun onEditModeChanged(editMode: Boolean) {
        val binding = this.binding
        // Skipping unchanged values avoids restarting the slide animation.
        if (editMode != this.editMode) {
            this.editMode = editMode
            adapter.updateEditMode(this.editMode)
            // 编辑模式下显示底部编辑栏，否则下移 55dp 隐藏
            ObjectAnimator.ofFloat(
                binding.editContainer, "translationY",
                if (this.editMode) 0f else DimensionUtils.dpToPxFloat(55f).toFloat()
            ).let { AnimatorHelper.configure(it) }.start()
        }
    }

    private fun deleteSelected() {
        // The ids are copied into a new array when the request is built, so later selection
        // changes do not alter it.
        val ids = adapter.selectedIds.toTypedArray()
        when (listType) {
            // The three collect types share one endpoint and are told apart by serverType as an
            // Int, while purchases have their own endpoint.
            ListType.THEME, ListType.RECIPE_CAT, ListType.RECIPE -> CookCourseApi.createApi()
                .deleteCollect(listType.serverType.toInt(), ids)
            ListType.PURCHASE -> CookCourseApi.createApi()
                .deletePurchases(ids)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRspObserver<Boolean>() {
                override fun onSuccess(result: Boolean) {
                    // Only a true result leaves edit mode and reloads the list; the toast reports
                    // success or failure either way.
                    if (result) {
                        (getFbActivity() as EditableComponent).onEditModeChanged(false)
                        refreshList()
                    }
                    ToastUtils.showShort("删除" + (if (result) "成功" else "失败"))
                }
            })
    }

    fun refreshList() {
        // Guards against calls made before afterViewsInflate has finished, for example when the
        // listType argument was missing.
        if (!::binding.isInitialized || !::viewModel.isInitialized) return
        // The list scrolls to the top first, so the reloaded list is shown from its first item.
        binding.recyclerView.scrollToPosition(0)
        viewModel.loadPage(false)
    }
}
