package com.vallenix.android.moment

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrovel.android.chushi.Backend
import com.google.gson.Gson
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.business.moment.bean.ArticleTag
import com.vallenix.android.business.moment.bean.ExamTag
import com.vallenix.android.business.moment.bean.RecommendInfo
import com.vallenix.android.cook.course.CookScreens
import com.vallenix.android.moment.db.MomentDatabase
import com.vallenix.android.moment.home.feed.viewholder.ExamTagView
import com.vallenix.android.moment.home.feed.viewholder.ZhaokaoRegionExtraView
import com.vallenix.android.moment.home.zhaokao.ZhaokaoViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import io.reactivex.plugins.RxJavaPlugins
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PagingLoadState
import unnamed.ZhaokaoApi

/** O4: the exam feed's view model pages the feed with its header rows, filter tags and read marks. */
@RunWith(RobolectricTestRunner::class)
class ZhaokaoFeedTest {
    @get:Rule
    val backend = Backend()

    @After
    fun stop() = CookScreens.stop()

    /** Signs in (phone null: signed out), leaving the IO work on the IO threads as in the app. */
    private fun start(phone: String?, password: String = "") {
        CookScreens.start(phone, password)
        RxJavaPlugins.setIoSchedulerHandler(null)
    }

    /** Loads the first page (on the IO thread, as the app does) and waits for it on the main thread. */
    private fun firstPage(viewModel: ZhaokaoViewModel): List<Any> {
        viewModel.loadPage(true)
        awaitLoaded(viewModel)
        return viewModel.getDataList()!!
    }

    /** Runs the main looper until the view model's load has ended (at most five seconds). */
    private fun awaitLoaded(viewModel: ZhaokaoViewModel) {
        var waited = 0
        while (viewModel.getPagingState() is PagingLoadState.Loading && waited++ < 500) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun articleIds(items: List<Any>) = items.filterIsInstance<RecommendInfo>().map { it.article?.id }

    @Test
    fun pagesTheFeedAfterItsHeaderRowsAndMarksWhatTheUserRead() {
        start("13900000007", "right-pw")
        MomentDatabase.getInstance().openHelper.writableDatabase
            .execSQL("INSERT INTO article_read (articleId, userId) VALUES (?, ?)", arrayOf<Any>(501L, 7L))
        val viewModel = ZhaokaoViewModel("zhaokao_home")
        val items = firstPage(viewModel)
        assertTrue(items[0] is ZhaokaoViewModel.ZhaokaoHeader)
        assertTrue(items[1] is ZhaokaoViewModel.ZhaokaoHeaderFilter)
        // the article item without its article is dropped; the other post stays
        assertEquals(listOf(501L, null, 502L), articleIds(items))
        val read = items.filterIsInstance<RecommendInfo>().filter { it.type == 1 }.map { it.article.read }
        assertEquals(listOf(true, false), read)
        assertEquals("为你找到4条考试资讯", viewModel.refreshInfo.value)
        assertEquals(true, viewModel.firstPageLoaded.value)
    }

    @Test
    fun theNextPageGoesOnAfterTheServerItemsNotCountingTheHeaderRows() {
        start(null)
        val viewModel = ZhaokaoViewModel("zhaokao_home")
        viewModel.setPageSize(2)
        firstPage(viewModel)
        viewModel.loadNextPage()
        awaitLoaded(viewModel)
        assertEquals(listOf(501L, null, 502L), articleIds(viewModel.getDataList()!!))
    }

    @Test
    fun filterTagsNarrowTheFeedAndEmptyGroupsAreLeftOut() {
        start(null)
        val examTypes = ZhaokaoApi.api().getArticleTags(0, 2).blockingFirst().data
        val interview = ZhaokaoApi.api().getArticleTags(0, 1).blockingFirst().data
        val none = Gson().fromJson("""{"id":0,"type":3}""", ArticleTag::class.java)
        val args = ZhaokaoViewModel.buildTagArgs(listOf(listOf(examTypes[1], none), listOf(none)))
        assertEquals(1, args.size)
        assertEquals(2, args[0].type)
        assertEquals(listOf(22L), args[0].ids)

        val viewModel = ZhaokaoViewModel("zhaokao_home")
        viewModel.setFilterTags(listOf(listOf(examTypes[1]), interview))
        shadowOf(Looper.getMainLooper()).idle()
        // signed out: no read marks, and the page shows only what has both tags
        assertEquals(listOf(502L), articleIds(firstPage(viewModel)))
    }

    /** The feed's tag row shows the tags it is given, and hides itself without any. */
    @Test
    fun theTagRowShowsItsTagsAndHidesWithoutAny() {
        val row = ExamTagView(RuntimeEnvironment.getApplication())
        row.updateTags(mutableListOf(ExamTag().apply { name = "国考" }, ExamTag().apply { name = "笔试" }))
        assertEquals(View.VISIBLE, row.visibility)
        val list = row.getChildAt(0) as RecyclerView
        assertEquals(listOf(listOf("国考"), listOf("笔试")), CookScreens.rows(list))
        row.updateTags(null)
        assertEquals(View.GONE, row.visibility)
    }

    /** An article row's region line: province, city and issue time, each hidden when the article lacks it. */
    @Test
    fun theRegionLineShowsWhatTheArticleGivesAndHidesTheRest() {
        val line = ZhaokaoRegionExtraView(RuntimeEnvironment.getApplication())
        val article = Article().apply { province = "江苏"; city = "南京"; issueTime = 1714559400000L }
        line.bindArticle(article)
        val root = line.getChildAt(0) as android.view.ViewGroup
        assertEquals(listOf("江苏", "·", "南京", unnamed.TimeFormatter.format(1714559400000L)), CookScreens.texts(root))
        assertEquals(View.VISIBLE, root.getChildAt(3).visibility)
        line.bindArticle(Article().apply { province = "江苏" })
        // a province alone keeps its separator; without a time or city there is no divider
        assertEquals(listOf("江苏", "·"), CookScreens.texts(root))
        assertEquals(View.GONE, root.getChildAt(3).visibility)
    }
}
