/*
 * Tests the my-page tab of HomeActivity under Robolectric. Each test opens home through HomeTabs
 * and switches to the tab with myPage(). It then reads row 0 (the header), row 1 (the
 * collected-themes card) and row 2 (the purchasing card) by their texts and clicks their buttons.
 * Navigation is checked either through RouteProbe's last URL or through the extras of the started
 * activity. The third test shares state across tabs: collecting on the themes tab's video row
 * changes the count shown here.
 */
package com.vallenix.android.home.home.my

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.vallenix.android.cook.course.list.data.ListType
import com.vallenix.android.home.home.HomeActivity
import com.vallenix.android.home.home.HomeTabs
import com.vallenix.android.home.home.HomeTabs.rowAt
import com.vallenix.android.home.home.HomeTabs.texts
import com.vallenix.android.home.home.R
import com.vallenix.android.home.home.theme.CookThemeListFragment
import com.vallenix.android.home.home.theme.ThemeTabTest
import com.vallenix.android.home.home.theme.VideoThemeViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.login.SignInActivity
import unnamed.RouteProbe
import com.vallenix.android.cook.course.purchase.CookPurchaseDetailActivity
import com.vallenix.android.cook.course.list.CookCommonListActivity
import unnamed.startedScreen

/** The my page tab of /home against the backend stand-in's test data. */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    /**
     * The counts and names asserted below depend on the data this rule provides for each test.
     */
    @get:Rule
    val backend = Backend()

    @Before
    fun clear() {
        // Recorded routes are cleared so that lastUrl() reflects only the current test's clicks.
        RouteProbe.clear()
        // Every test starts signed out; the ones that need a user call HomeTabs.signedIn().
        HomeTabs.signOut()
    }

    /**
     * Clicks the tab icon, lets pending work run, and returns the fragment's root view, which is
     * the list itself. The !! fails the test if no fragment is registered under its class-name
     * tag.
     */
    private fun HomeActivity.myPage(): RecyclerView {
        binding.myIc.performClick()
        // Idling first lets the fragment transaction and its loads finish before the lookup.
        HomeTabs.idle()
        return supportFragmentManager.findFragmentByTag(MyPageFragment::class.java.name)!!.requireView() as RecyclerView
    }

    @Test
    fun signedOutTheHeaderLeadsToSignInAndTheCardsAreEmpty() {
        val home = HomeTabs.open()
        val page = home.myPage()
        // Signed out, both cards still render but with zero counts.
        assertTrue(texts(rowAt(page, 1)).contains("0 篇"))
        assertTrue(texts(rowAt(page, 2)).contains("0 项"))
        val header = rowAt(page, 0)
        assertEquals(listOf("登录/注册"), texts(header))
        header.findViewById<View>(R.id.edit).performClick()
        // nextStartedActivity takes the most recent intent the shadow recorded. Signed out, the
        // header goes straight to sign-in rather than through the router.
        assertEquals(SignInActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInShowsTheUserAndTheCardsAndOpensTheirScreens() {
        val page = HomeTabs.signedIn().myPage()
        assertEquals(listOf("13900000007"), texts(rowAt(page, 0)))
        rowAt(page, 0).findViewById<View>(R.id.edit).performClick()
        // Signed in, the same edit button goes through the router instead of starting an activity
        // directly.
        assertEquals("/profile/settings", RouteProbe.lastUrl())

        val collect = rowAt(page, 1)
        assertTrue(texts(collect).contains("1 篇"))
        collect.findViewById<View>(R.id.more).performClick()
        // The collect card's "more" opens the common list with theme and recipe types, in that
        // order.
        assertEquals(listOf(ListType.THEME, ListType.RECIPE), startedScreen(CookCommonListActivity::class.java).get("listTypes"))

        val purchasing = rowAt(page, 2)
        assertTrue(texts(purchasing).containsAll(listOf("2 项", "全麦吐司", "50%", "戚风蛋糕")))
        purchasing.findViewById<View>(R.id.more).performClick()
        assertEquals(listOf(ListType.PURCHASE), startedScreen(CookCommonListActivity::class.java).get("listTypes"))
        val items = purchasing.findViewById<RecyclerView>(R.id.purchasing_list)
        // Position 0 of the nested purchasing list opens the purchase detail with recipeId "1" as
        // a string extra.
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("1", startedScreen(CookPurchaseDetailActivity::class.java).get("recipeId"))
    }

    @Test
    fun aThemeCollectedFromTheThemesTabCountsOnTheMyPageUntilTappedAgain() {
        val home = HomeTabs.signedIn()
        // The signed-in user starts with one collected theme.
        assertTrue(texts(rowAt(home.myPage(), 1)).contains("1 篇"))
        // videoRow() switches to the themes tab, and myPage() switches back, so every count read
        // re-enters the my-page tab.
        val collect = home.videoRow().binding.collect
        assertFalse(collect.isSelected)
        collect.performClick()
        assertTrue(collect.isSelected)
        assertTrue(texts(rowAt(home.myPage(), 1)).contains("2 篇"))

        // Clicking collect a second time unselects it, and the count drops back from 2 to 1.
        home.videoRow().binding.collect.performClick()
        assertFalse(home.videoRow().binding.collect.isSelected)
        assertTrue(texts(rowAt(home.myPage(), 1)).contains("1 篇"))
    }

    /** The themes tab's video theme row. */
    private fun HomeActivity.videoRow(): VideoThemeViewHolder {
        // Switches to the themes tab and idles, then reuses ThemeTabTest's lookup on the fragment
        // found by its class-name tag.
        binding.mainIc.performClick()
        HomeTabs.idle()
        return ThemeTabTest.videoRow(supportFragmentManager
            .findFragmentByTag(CookThemeListFragment::class.java.name) as CookThemeListFragment)
    }
}
