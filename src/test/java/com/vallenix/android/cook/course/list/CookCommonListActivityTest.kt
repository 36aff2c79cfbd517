/*
 * Opens the common list screen through the Router with a list of ListType values, as user 8, and
 * shows one pager page per type. page() switches the pager and idles, so that page's fragment
 * exists and has loaded before its rows are read. The tests check collected themes and recipes,
 * shopping lists with their progress, a sub-category list without edit mode, deletion in edit mode
 * for recipes and shopping lists, and the retry row shown after a failed load.
 */
package com.vallenix.android.cook.course.list

import unnamed.RouteRequest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.rows
import com.vallenix.android.cook.course.CookScreens.tap
import com.vallenix.android.cook.course.CookScreens.tapInDialog
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.common.ui.FbViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.vallenix.android.cook.course.purchase.CookPurchaseDetailActivity
import com.vallenix.android.cook.course.recipe.RecipeDetailActivity
import com.vallenix.android.cook.course.theme.ThemeDetailActivity
import unnamed.startedScreen

/**
 * The common lists /cook/common/list, opened through the Router with its listTypes, for user 8 of
 * the test data (themes 1 and 21 and recipes 1, 2, 3 collected; shopping lists of recipes 3 and 2).
 */
@RunWith(RobolectricTestRunner::class)
class CookCommonListActivityTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        CookScreens.start("13900000008", "other-pw")
    }

    @After
    fun stop() = CookScreens.stop()

    private fun open(vararg types: ListType): CookCommonListActivity {
        // The types go in as an ArrayList, which the screen reads back under "listTypes", as
        // CategoryActivityTest does.
        val request = RouteRequest.PageRouteBuilder().uri("/cook/common/list").addParam("listTypes", arrayListOf(*types)).build()
        return CookScreens.route(request, CookCommonListActivity::class.java).get()
    }

    /**
     * Sets the page, then idles, so the fragment is created and loaded; requireView throws if it
     * is not.
     */
    private fun CookCommonListActivity.page(index: Int): RecyclerView {
        findViewById<FbViewPager>(R.id.view_pager).currentItem = index
        CookScreens.idle()
        return adapter.getPage(index).requireView().findViewById(R.id.recycler_view)
    }

    /**
     * The first text of each row, used as its name.
     */
    private fun names(list: RecyclerView) = rows(list).map { it.first() }

    @Test
    fun collectedThemesAndRecipesAreTwoPagesAndARowOpensItsScreen() {
        val activity = open(ListType.THEME, ListType.RECIPE)
        val themes = activity.page(0)
        assertEquals(listOf("早餐面包", "打发蛋白"), names(themes))
        tap(themes, 1)
        // Row 1 is theme 21, and its id reaches the theme screen as the string "21".
        assertEquals("21", startedScreen(ThemeDetailActivity::class.java).get("themeId"))
        val recipes = activity.page(1)
        assertEquals(listOf("全麦吐司", "戚风蛋糕", "黄油曲奇"), names(recipes))
        tap(recipes, 2)
        // Row 2 is recipe 3.
        assertEquals("3", startedScreen(RecipeDetailActivity::class.java).get("recipeId"))
    }

    @Test
    fun shoppingListsShowTheirProgressAndOpenTheirDetail() {
        val list = open(ListType.PURCHASE).page(0)
        // Only the second shopping list shows a percentage; the first row has no progress text.
        assertEquals(listOf(listOf("黄油曲奇", "裱花"), listOf("50%", "戚风蛋糕", "六寸")), rows(list))
        tap(list, 1)
        // Row 1 is the shopping list of recipe 2.
        assertEquals("2", startedScreen(CookPurchaseDetailActivity::class.java).get("recipeId"))
    }

    @Test
    fun aSubCategoryListsItsRecipesWithoutEditMode() {
        // Enum constants are singletons, so these values stay set on RECIPE_CAT for the rest of
        // the run.
        ListType.RECIPE_CAT.title = "蛋糕与饼干"
        ListType.RECIPE_CAT.serverType = 21
        val activity = open(ListType.RECIPE_CAT)
        // The same three recipes as on the collected page, in a different order.
        assertEquals(listOf("戚风蛋糕", "全麦吐司", "黄油曲奇"), names(activity.page(0)))
        // Sub-category lists hide the delete button, so edit mode cannot be entered.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.title_bar_delete).visibility)
    }

    @Test
    fun editModeDeletesTheSelectedRecipesAndShoppingLists() {
        val activity = open(ListType.RECIPE)
        val list = activity.page(0)
        // Enters edit mode, and the title changes with it.
        activity.findViewById<View>(R.id.title_bar_delete).performClick()
        assertEquals("选择单品", activity.findViewById<com.vallenix.android.app.ui.titlebar.TitleBar>(R.id.title_bar).titleView.text)
        tap(list, 0)
        // Rows 0 and 2 are selected, and the count shows 2.
        tap(list, 2)
        val fragmentView = activity.adapter.getPage(0).requireView()
        assertEquals("已选择 2 个单品", fragmentView.findViewById<TextView>(R.id.edit_text).text.toString())
        fragmentView.findViewById<View>(R.id.edit_delete).performClick()
        // Nothing is deleted until the confirm dialog is accepted.
        tapInDialog("确定")
        assertEquals(listOf("戚风蛋糕"), names(list))
        // After deleting, edit mode ends and the delete button shows again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.title_bar_delete).visibility)

        // A second screen in the same test; user 8's recipe deletion above has no effect on it.
        val purchases = open(ListType.PURCHASE)
        val purchaseList = purchases.page(0)
        purchases.findViewById<View>(R.id.title_bar_delete).performClick()
        tap(purchaseList, 0)
        purchases.adapter.getPage(0).requireView().findViewById<View>(R.id.edit_delete).performClick()
        tapInDialog("确定")
        // Only the shopping list of recipe 2 is left.
        assertEquals(listOf(listOf("50%", "戚风蛋糕", "六寸")), rows(purchaseList))
    }

    @Test
    fun aFailedLoadOffersToRetry() {
        CookScreens.unreachableBackend()
        val list = open(ListType.RECIPE).page(0)
        // The failed first load leaves a single row, which offers to retry.
        assertEquals(listOf(listOf("加载失败，点击重试")), rows(list))
    }
}
