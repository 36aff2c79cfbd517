package com.vallenix.android.home.home.theme

import com.dalrovel.android.chushi.Backend
import com.vallenix.android.home.home.HomeTabs
import com.vallenix.android.home.home.HomeTabs.rowAt
import com.vallenix.android.home.home.HomeTabs.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ApiHosts
import unnamed.RouteProbe
import unnamed.ThemeListAdapter

/** The themes tab of /home against the backend stand-in's test data. */
@RunWith(RobolectricTestRunner::class)
class ThemeTabTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun clear() {
        RouteProbe.clear()
        HomeTabs.signOut()
    }

    private fun themesTab(): CookThemeListFragment = HomeTabs.open().supportFragmentManager
        .findFragmentByTag(CookThemeListFragment::class.java.name) as CookThemeListFragment

    private fun ids(tab: CookThemeListFragment) =
        (tab.binding.listView.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters
            .filterIsInstance<ThemeListAdapter>().single().let { a -> (0 until a.itemCount).map { a.getItem(it)!!.themeId } }

    @Test
    fun showsTheThemesOfTheDataByTypeAndLoadsTheNextPageOnScroll() {
        val tab = themesTab()
        val list = tab.binding.listView
        assertEquals((1L..10L).toList(), ids(tab))
        assertEquals("本周主题", tab.binding.listItemTitle.text.toString())
        assertTrue(texts(rowAt(list, 0)).containsAll(listOf("本周主题", "早餐面包", "松软")))
        assertTrue(texts(rowAt(list, 1)).containsAll(listOf("烘焙入门", "打发蛋白", "湿性发泡")))
        assertTrue(texts(rowAt(list, 2)).containsAll(listOf("小课堂", "十分钟", "全麦吐司", "黄油曲奇")))

        HomeTabs.scrollToEnd(list)
        assertEquals((1L..12L).toList(), ids(tab))
    }

    @Test
    fun rowsAskTheRouterForTheirScreens() {
        val tab = themesTab()
        val list = tab.binding.listView
        tab.binding.recipeCatEntry.performClick()
        assertEquals("/cook/category/recipe", RouteProbe.lastUrl())

        rowAt(list, 0).performClick()
        assertEquals("/cook/theme/1", RouteProbe.lastUrl())
        assertEquals("1", RouteProbe.lastParams()!!.get("themeId"))

        val subThemes = rowAt(list, 1).findViewById<androidx.recyclerview.widget.RecyclerView>(
            com.vallenix.android.home.home.R.id.theme_list)
        subThemes.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("/cook/theme/21", RouteProbe.lastUrl())

        val recipes = rowAt(list, 2).findViewById<androidx.recyclerview.widget.RecyclerView>(
            com.vallenix.android.home.home.R.id.list_view)
        recipes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("/cook/recipe/3", RouteProbe.lastUrl())
        assertEquals("3", RouteProbe.lastParams()!!.get("recipeId"))
    }

    @Test
    fun aFailedRequestShowsTheRetryFooterWhichLoadsOnceTheBackendAnswers() {
        val url = System.getProperty(ApiHosts.BACKEND_SETTING)
        System.setProperty(ApiHosts.BACKEND_SETTING, "http://127.0.0.1:1")
        val tab = themesTab()
        val footer = rowAt(tab.binding.listView, 0)
        assertEquals(listOf("加载失败，点击重试"), texts(footer))

        System.setProperty(ApiHosts.BACKEND_SETTING, url)
        footer.performClick()
        HomeTabs.idle()
        assertEquals((1L..10L).toList(), ids(tab))
    }
}
