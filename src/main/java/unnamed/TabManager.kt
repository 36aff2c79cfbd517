package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The bottom tabs of a screen: each tab view shows its fragment in the container when it is
 * tapped or selected. A tab's fragment is made the first time the tab is selected and then kept
 * (hidden while another tab shows); the selected tab's view is marked selected.
 */
class TabManager private constructor(
    private val containerId: Int,
    private val fragmentManager: FragmentManager
) {
    private val tabs = LinkedHashMap<View, Class<out Fragment>>()

    fun addTab(view: View, fragmentClass: Class<out Fragment>) {
        tabs[view] = fragmentClass
        view.setOnClickListener { selectTab(it) }
    }

    fun selectTab(view: View) {
        val fragmentClass = tabs[view] ?: return
        val transaction = fragmentManager.beginTransaction()
        for ((tab, cls) in tabs) {
            tab.isSelected = tab == view
            if (cls != fragmentClass) {
                fragmentManager.findFragmentByTag(cls.name)?.let { transaction.hide(it) }
            }
        }
        val fragment = fragmentManager.findFragmentByTag(fragmentClass.name)
        if (fragment == null) {
            transaction.add(containerId, fragmentClass, null, fragmentClass.name)
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
    }

    companion object {
        fun create(containerId: Int, fragmentManager: FragmentManager): TabManager =
            TabManager(containerId, fragmentManager)
    }
}
