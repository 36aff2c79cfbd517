/*
 * Drives the recipe category screen, opened through the Router, against the backend's categories.
 * Opening it fills the first-level list and shows the sub-categories of the first category in the
 * second list. Tapping a first-level row swaps the sub-categories and moves the highlight to that
 * row. Tapping a sub-category starts the common list with a single RECIPE_CAT type that carries
 * that sub-category's title and server id. Each test starts with CookScreens.start and ends with
 * stop.
 */
package com.vallenix.android.cook.course.category

import android.view.View
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.cook.course.CookScreens.row
import com.vallenix.android.cook.course.CookScreens.rows
import com.vallenix.android.cook.course.CookScreens.tap
import com.vallenix.android.cook.course.list.data.ListType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.vallenix.android.cook.course.list.CookCommonListActivity
import unnamed.startedScreen

/** The recipe categories /cook/category/recipe against the stand-in's recipeCategories. */
@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun start() {
        // Passes null where CookCommonListActivityTest passes a phone number and password.
        CookScreens.start(null)
    }

    @After
    fun stop() = CookScreens.stop()

    /**
     * Each call opens a new instance of the screen and returns the activity itself, not its
     * controller.
     */
    private fun open() = CookScreens.route("/cook/category/recipe", CategoryActivity::class.java).get()

    @Test
    fun showsTheCategoriesAndTheirSubCategoriesAndOpensTheListOfOne() {
        val activity = open()
        val first = activity.binding.firstClassification
        val second = activity.binding.secondaryClassification
        // Before any tap, the second list holds the sub-categories of row 0.
        assertEquals(listOf(listOf("面包"), listOf("甜点"), listOf("饮品")), rows(first))
        assertEquals(listOf(listOf("吐司"), listOf("软欧")), rows(second))

        tap(first, 1)
        assertEquals(listOf(listOf("蛋糕与饼干")), rows(second))
        // The bg view marks the selected category: it is shown on the tapped row and hidden on the
        // others.
        assertEquals(View.VISIBLE, row(first, 1).findViewById<View>(com.vallenix.android.cook.course.R.id.bg).visibility)
        assertEquals(View.GONE, row(first, 0).findViewById<View>(com.vallenix.android.cook.course.R.id.bg).visibility)
        // A category without sub-categories is selected but leaves the sub-categories shown.
        tap(first, 2)
        assertEquals(listOf(listOf("蛋糕与饼干")), rows(second))

        tap(second, 0)
        // The list screen gets its types under "listTypes"; single() fails unless exactly one type
        // was passed.
        val type = (startedScreen(CookCommonListActivity::class.java).getSerializable("listTypes") as List<*>).single() as ListType
        assertEquals(ListType.RECIPE_CAT, type)
        assertEquals("蛋糕与饼干", type.title)
        // These are the same title and id that CookCommonListActivityTest sets on RECIPE_CAT by
        // hand.
        assertEquals(21L, type.serverType)
    }

    @Test
    fun aFailedRequestShowsTheHint() {
        // Set before opening, so the screen's first request already fails.
        CookScreens.unreachableBackend()
        val activity = open()
        // Lets the failed request reach the main thread before the hint is checked.
        CookScreens.idle()
        assertEquals(View.VISIBLE, activity.binding.hint.visibility)
        assertTrue(activity.binding.hint.text.isNotEmpty())
        // A null adapter counts as an empty list here.
        assertEquals(0, activity.binding.secondaryClassification.adapter?.itemCount ?: 0)
    }
}
