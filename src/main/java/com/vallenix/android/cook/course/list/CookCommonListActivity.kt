/*
 * Routed screen that shows one pager page per ListType passed in as a request parameter, with a
 * tab strip and a title-bar edit mode. onCreate checks the list and builds the pager through
 * initView. The delete button enters edit mode and the right text view leaves it.
 * onEditModeChanged updates the title bar, hides the tabs, locks paging and forwards the flag to
 * the current page's fragment. onResume asks every page fragment that already exists to refresh
 * its list.
 */
package com.vallenix.android.cook.course.list

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.databinding.CookCourseCommonListActivityBinding
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.cook.course.list.fragment.CookCommonListFragment
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import unnamed.ColorViewUtils
import unnamed.EditableComponent
import unnamed.WindowUtils

@Route(value = ["/cook/common/list"])
class CookCommonListActivity : BaseActivity(), EditableComponent {
    @ViewBinding
    private lateinit var binding: CookCourseCommonListActivityBinding

    @RequestParam
    private var listTypes: List<ListType> = ArrayList()

    lateinit var adapter: FragmentPagerItemAdapter //滑页适配器
    private var editMode = false

    /**
     * Reads and writes the private editMode field directly and has no side effects;
     * onEditModeChanged does the UI work.
     */
    var isEditMode: Boolean //是否处于编辑模式
        get() = editMode
        set(editMode) {
            this.editMode = editMode
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty list shows a toast and returns before initView, so adapter stays uninitialized;
        // onResume checks for this.
        if (listTypes.isEmpty()) {
            ToastUtils.showShort("参数错误")
            return
        }
        WindowUtils.setLightStatusBar(window, true)
        initView()
    }

    /**
     * 初始化View
     */
    fun initView() {
        // Only the first list type decides whether the delete button appears; RECIPE_CAT hides it,
        // so that screen has no way into edit mode.
        if (listTypes.first() == ListType.RECIPE_CAT) {
            binding.titleBarDelete.visibility = View.GONE
        } else {
            binding.titleBarDelete.setOnClickListener {
                onEditModeChanged(true)
            }
        }
        binding.titleBar.titleView.typeface = Typeface.DEFAULT_BOLD
        binding.titleBar.rightTextView.let {
            it.visibility = View.GONE
            it.setTextColor(with(ColorViewUtils) { "#FF5234".parseColor() })
            it.setOnClickListener {
                onEditModeChanged(false)
            }
        }
        val pagerBuilder = FragmentPagerItems.with(this)
        // Pages are added in listTypes order, so a pager position is also an index into listTypes,
        // which onEditModeChanged relies on.
        listTypes.forEach {
            pagerBuilder.add(it.title, CookCommonListFragment::class.java, CookCommonListFragment.createArguments(it))
        }
        adapter = FragmentPagerItemAdapter(supportFragmentManager, pagerBuilder.create())
        binding.viewPager.adapter = adapter
        // A limit equal to the page count keeps every page alive once it has been created, so
        // getPage can reach them later.
        binding.viewPager.offscreenPageLimit = listTypes.size
        if (listTypes.size == 1) {
            // This indicator color applies only when there is one page.
            binding.tabLayout.setSelectedTabIndicatorColor(with(ColorViewUtils) { "#00FFFFFF".parseColor() })
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun onEditModeChanged(editMode: Boolean) {
        isEditMode = editMode

        // The type and the fragment are both looked up by the current pager position, so they
        // belong to the same page.
        val type = listTypes[binding.viewPager.currentItem]
        val fragment = adapter.getPage(binding.viewPager.currentItem)
        // In edit mode the title becomes "选择" followed by the type's itemName, and it is cleared
        // when edit mode ends.
        binding.titleBar.titleView.text = if (isEditMode) "选择${type.itemName}" else ""
        binding.titleBar.rightTextView.visibility = with(ColorViewUtils) { editMode.visibleOrGone() }
        binding.tabLayout.visibility = with(ColorViewUtils) { (!isEditMode).visibleOrGone() }
        binding.titleBarDelete.visibility = with(ColorViewUtils) { (!isEditMode).visibleOrGone() }
        // Paging is locked while editing so the user cannot swipe away from the page that is in
        // edit mode.
        binding.viewPager.setPagingEnabled(!isEditMode)
        (fragment as EditableComponent).onEditModeChanged(isEditMode)
    }

    override fun onResume() {
        super.onResume()
        if (::adapter.isInitialized) {
            // getPage yields null for pages the pager has not created yet, and those are skipped.
            for (i in 0 until adapter.count) {
                val fragment = adapter.getPage(i)
                if (fragment != null) {
                    (fragment as CookCommonListFragment).refreshList()
                }
            }
        }
    }
}
