/*
 * Shows a theme's detail page in which the header content, a footer and a paged comment list share
 * one RecyclerView inside commentListView. onCreate starts loadThemeDetail, which zips the theme
 * with its collect metadata. On success, bindDetail fills the header adapter and wires the share
 * button, the bottom comment actions and the comment list, then arms a one-time scroll to the
 * notified comment. Collect state lives in the themeDetail object and is flipped in place by
 * updateCollectState, which then refreshes both the header holder and commentActionsView.
 * commentCount mirrors the server count and is adjusted locally when comments are added or
 * deleted.
 */
package com.vallenix.android.cook.course.theme

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.comment.data.AddCommentResult
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.list.dialoglist.item.CommentView
import com.vallenix.android.cook.course.databinding.CookCourseThemeDetailActivityBinding
import com.vallenix.android.cook.course.list.data.CollectMeta
import com.vallenix.android.cook.course.recipe.data.RecipeData
import com.vallenix.android.cook.course.theme.data.ThemeDetail
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.BakeAppTracker
import unnamed.CommentApi
import unnamed.NotifyCommentFindListener
import unnamed.CommentActionDelegate
import unnamed.CookCourseApi
import unnamed.DimensionUtils
import unnamed.FooterAdapter
import unnamed.LoginManager
import io.reactivex.Observable
import unnamed.Router
import com.blankj.utilcode.util.ScreenUtils
import unnamed.ShareClickListener
import unnamed.CookShareUrls
import unnamed.ThemeDetailAdapter
import unnamed.ThemeFooterHolder
import unnamed.ThemeDetailClickListener
import unnamed.WindowUtils
import unnamed.findChildViewByPosition

@Route("/cook/normal_theme/{themeId}")
class ThemeDetailActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: CookCourseThemeDetailActivityBinding

    /**
     * Filled from the route path and used for every theme, collect and comment request.
     */
    @PathVariable
    var themeId: Long = 0

    /**
     * The comment to reveal when the page is opened from a notification. Only values above 0
     * trigger the scroll, so the default 0 means none. It is also passed to the comment list
     * together with notifyTargetId.
     */
    @RequestParam
    private var notifyCommentId: Long = 0

    @RequestParam
    private var notifyTargetId: Long = 0

    /**
     * Stays null until loadThemeDetail succeeds, and toggleCollect does nothing while it is null.
     */
    var themeDetail: ThemeDetail? = null

    /**
     * A local copy of the comment count. getCommentCount sets it, applyCommentResult increases it,
     * and a delete decreases it without going below 0.
     */
    var commentCount = 0

    /**
     * Created lazily on the first scrollToCommentList call and reused after that.
     */
    private lateinit var smoothScroller: LinearSmoothScroller

    /**
     * Set once the notification scroll has run, so later layout passes do not scroll again.
     */
    private var notifyScrolled = false

    /**
     * In the header, the collect button goes through toggleCollect and a recipe click opens that
     * recipe's route by recipeId.
     */
    private val actionListener = object : ThemeDetailClickListener {
        override fun onCollectClick() {
            toggleCollect()
        }

        override fun onRecipeClick(recipe: RecipeData) {
            Router.getInstance().open(this@ThemeDetailActivity, "/cook/recipe/${recipe.recipeId}")
        }
    }
    private val headerAdapter =
        ThemeDetailAdapter(actionListener)

    private val footerAdapter = FooterAdapter()

    /**
     * Registers a global-layout listener instead of scrolling at once, because the target
     * positions only make sense after the newly set adapters have been laid out.
     */
    private fun scrollToNotifyComment(notifyCommentId: Long) {
        val commentRecyclerView = binding.commentListView.recyclerView
        commentRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            NotifyScrollListener(
                notifyCommentId,
                this,
                commentRecyclerView
            )
        )
    }

    /**
     * Waits for a layout pass and posts the scroll to run after it. It then marks the activity as
     * scrolled and removes itself, so it runs at most once per registration.
     */
    private class NotifyScrollListener : ViewTreeObserver.OnGlobalLayoutListener {
        private val notifyCommentId: Long
        private val activity: ThemeDetailActivity
        private val commentRecyclerView: RecyclerView

        constructor(
            notifyCommentId: Long,
            activity: ThemeDetailActivity,
            commentRecyclerView: RecyclerView
        ) {
            this.notifyCommentId = notifyCommentId
            this.activity = activity
            this.commentRecyclerView = commentRecyclerView
        }

        override fun onGlobalLayout() {
            // A zero or negative id leaves the listener registered but doing nothing.
            if (notifyCommentId > 0 && !activity.notifyScrolled) {
                // 布局完成后再滚动到评论区，只执行一次
                commentRecyclerView.post { scrollAfterLayout(activity, commentRecyclerView, this) }
            }
        }

        private fun scrollAfterLayout(
            activity: ThemeDetailActivity,
            commentRecyclerView: RecyclerView,
            scrollListener: NotifyScrollListener
        ) {
            // The order is: scroll, then set the flag, then unregister. The flag also stops any
            // posts that were queued by layout passes fired before the listener was removed.
            activity.scrollToCommentList()
            activity.notifyScrolled = true
            commentRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(scrollListener)
        }
    }

    /**
     * 收藏功能
     *
     * @return 返回当前的theme
     */
    fun toggleCollect(done: Runnable? = null): ThemeDetail? {
        // Returns the theme as it is before the request finishes, because the flip happens later
        // in updateCollectState. done runs only after a successful response. Guests are sent to
        // login and no request is made.
        val themeDetail = this.themeDetail
        if (themeDetail != null) {
            if (LoginManager.getInstance().isTourist()) {
                LoginManager.toLogin(this)
            } else {
                // Picks the request from the current state. A collected theme is removed, and only
                // that click is tracked; otherwise the theme is added. Both requests send the
                // single themeId with 0 as the first argument.
                val observable = if (themeDetail.collected) {// 如果已收藏
                    BakeAppTracker.trackAppClick(themeDetail.themeTitle, "theme", "collect")

                    CookCourseApi.createApi().deleteCollect(0, arrayOf(themeDetail.themeId))
                } else {
                    CookCourseApi.createApi().addCollect(0, arrayOf(themeDetail.themeId))
                }

                observable.subscribe(object : BaseRspObserver<Boolean>() {
                    override fun onSuccess(result: Boolean) {
                        // Passes the server's Boolean straight on; false leaves the state
                        // unchanged.
                        updateCollectState(result)

                        done?.run()
                    }
                })
            }
        }
        // 返回未修改的theme
        return themeDetail
    }

    /**
     * When the collect metadata response has data, copies its collected flag and count onto the
     * theme payload. It returns the same theme response object, so the observer receives one
     * BaseRsp.
     */
    private fun mergeThemeAndCollect(
        themeDetailRsp: BaseRsp<ThemeDetail>,
        collectMetaRsp: BaseRsp<CollectMeta>
    ): BaseRsp<ThemeDetail> {
        val themeDetail = themeDetailRsp.dataWhenSuccess
        val collectMeta = collectMetaRsp.data
        if (collectMeta != null) {
            themeDetail.collected = collectMeta.collectTag
            themeDetail.collectNum = collectMeta.collectCount
        }
        return themeDetailRsp
    }

    private fun loadThemeDetail() {
        // Both requests must emit before the zip function runs, so the page binds once, with the
        // theme content and collect state already merged.
        Observable.zip(
            CookCourseApi.createApi().getThemeDetail(themeId),
            CookCourseApi.createApi().getCollectMeta(0, themeId)
        ) { themeRsp: BaseRsp<ThemeDetail>, collectRsp: BaseRsp<CollectMeta> ->
            mergeThemeAndCollect(themeRsp, collectRsp)
        }
            .subscribe(object : BaseRspObserver<ThemeDetail>() {
                override fun onSuccess(themeDetail: ThemeDetail) {
                    this@ThemeDetailActivity.themeDetail = themeDetail
                    bindDetail(themeDetail)
                }

                // Any failure hides the loading view, shows the error message in the hint, toasts
                // it and closes the page.
                override fun onFailure(errorCode: Int, e: Throwable?) {
                    super.onFailure(errorCode, e)
                    binding.loading.loadingView.visibility = View.GONE
                    binding.hint.visibility = View.VISIBLE
                    binding.hint.text = e?.message
                    Toast.makeText(this@ThemeDetailActivity, e?.message, Toast.LENGTH_SHORT).show()
                    finish()
                }
            })
    }

    /**
     * Hides the loading view and wires every view in turn. The header data and adapters are set
     * before scrollToNotifyComment, so the layout listener sees the final content.
     */
    private fun bindDetail(themeDetail: ThemeDetail) {
        binding.loading.loadingView.visibility = View.GONE

        // 分享
        binding.share.run {
            val shareParams = CookShareUrls.themeUrl(themeDetail.themeId)
            visibility = View.VISIBLE
            setOnClickListener(
                ShareClickListener(
                    themeDetail.singleTitle,
                    themeDetail.singleSubTitle,
                    shareParams,
                    themeDetail.verticalPicture,
                    this@ThemeDetailActivity,
                    this@ThemeDetailActivity.dialogManager,
                    themeDetail
                )
            )
        }
        // 评论区操作view
        setupCommentActions(themeDetail)
        // 评论区列表
        setupCommentList(themeDetail)
        // 主内容及footer
        headerAdapter.setDataList(themeDetail.convertToList())
        // The decoration and scroll code below assume this order: header items first, then footer
        // items, then comments.
        with(binding.commentListView) {
            setPagingHeaderAdapter(headerAdapter)
            setPagingHeaderAdapter(footerAdapter)
        }
        // 滚动到通知对应的评论
        scrollToNotifyComment(notifyCommentId)

        BakeAppTracker.trackPageView(themeDetail.singleTitle, "theme")
    }

    /**
     * Smooth-scrolls until the item at position headerAdapter.itemCount, the first one after the
     * header items, snaps to the top of the list. It runs only with a LinearLayoutManager.
     */
    fun scrollToCommentList() {
        val recyclerView = binding.commentListView.recyclerView

        if (!::smoothScroller.isInitialized) {
            smoothScroller = object : LinearSmoothScroller(this) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        }
        smoothScroller.targetPosition = headerAdapter.itemCount
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Turns an index within the comment list into a list position by adding the header and footer
     * item counts. Example: header 3, footer 1 and index 2 give 6. With 20 items, lastIndex is 19,
     * so position 7 is used with an offset of two thirds of the screen height, e.g. 1200 px on an
     * 1800 px screen; this puts item 7's top 1200 px down with the target just above it.
     */
    private fun scrollToPosition(position: Int) {
        val recyclerView = binding.commentListView.recyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            var newPosition = headerAdapter.itemCount + footerAdapter.itemCount + position
            val commentListAdapter = recyclerView.adapter as? ConcatAdapter
            // Without a ConcatAdapter, lastIndex becomes -1, so every target takes the last-item
            // branch.
            val lastIndex = (commentListAdapter?.itemCount ?: 0) - 1
            var offset = 0
            // 目标是最后一项时，若其已可见，则按其高度向上偏移
            if (newPosition >= lastIndex) {
                // If the last item is not visible, the offset stays 0.
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (lastPosition == lastIndex) {
                    val height = layoutManager.findViewByPosition(lastPosition)?.height ?: 0
                    offset = -height
                }
            } else {
                offset = ScreenUtils.getScreenHeight() * 2 / 3
                newPosition++
            }
            layoutManager.scrollToPositionWithOffset(newPosition, offset)
        }
    }

    /**
     * Wires the bottom action bar. The comment button scrolls to the list, and the favorite button
     * toggles collect and then redraws itself from themeDetail. The submit click is tracked, and a
     * finished comment goes through applyCommentResult. After that, the count is fetched.
     */
    private fun setupCommentActions(themeDetail: ThemeDetail) {
        binding.commentActionsView.setup(
            this,
            themeDetail.themeId,
            18,
            themeDetail.collected,
            themeDetail.collectNum,
            0,
            { view ->
                scrollToCommentList()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            },
            {
                // The Runnable reads themeDetail after updateCollectState has flipped it, so the
                // bar shows the new state.
                toggleCollect(Runnable {
                    binding.commentActionsView.setFavorite(
                        themeDetail.collected,
                        themeDetail.collectNum
                    )
                })

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            },
            {
                BakeAppTracker.trackAppClick(
                    themeDetail.themeTitle,
                    "theme",
                    "submit_comment"
                )

                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            },
            {
                applyCommentResult(it)
            }
        )

        // The count arrives asynchronously and replaces commentCount, including any local changes
        // made before it returns.
        CommentApi.api.getCommentCount(themeDetail.themeId, 18)
            .subscribe(object : BaseRspObserver<Int>(this@ThemeDetailActivity) {
                override fun onSuccess(result: Int) {
                    commentCount = result
                    binding.commentActionsView.setCommentCount(result)
                }
            })
    }

    /**
     * Sets up the paged comment list with the notification ids. If the notified comment cannot be
     * found, the page closes.
     */
    private fun setupCommentList(themeDetail: ThemeDetail) {
        binding.commentListView.setup(this, themeDetail.themeId, 18, notifyCommentId, notifyTargetId,
            object : NotifyCommentFindListener {
                override fun onNotFound() {
                    this@ThemeDetailActivity.finish()
                }

                override fun onFound(
                    notifyComment: Comment,
                    primaryComment: Comment
                ) {
                }
            }, object : CommentActionDelegate {
                override fun onDeleteComment(
                    comment: Comment,
                    primaryComment: Comment?
                ) {
                    // Clamped, so a delete while the count is 0 leaves it at 0.
                    commentCount = Math.max(0, commentCount - 1)
                    binding.commentActionsView.setCommentCount(commentCount)
                }

                override fun onReply(targetComment: Comment, comment: Comment?) {
                    binding.commentActionsView.updateReplyTarget(targetComment, comment)
                    // Opens the add-comment dialog aimed at the chosen comment; its result goes
                    // through the same applyCommentResult path.
                    binding.commentActionsView.showAddCommentDialog {
                        applyCommentResult(it)
                    }
                }
            })

        // Insets comment rows by 15 dp on the left and 38 dp at the bottom, and gives the footer
        // holder 35 dp of top space. onDraw paints white behind rows in the comment area.
        binding.commentListView.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val leftPadding = DimensionUtils.dpToPxFloat(15f)
            private val rightPadding = DimensionUtils.dpToPxFloat(15f)
            private val bottomPadding = DimensionUtils.dpToPxFloat(38f)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 评论item
                if (view is CommentView) {
                    outRect.left = leftPadding
                    outRect.bottom = bottomPadding
                }
                // Despite its name, this holds the view holder of this child.
                val adapter = parent.getChildViewHolder(view)
                if (adapter is ThemeFooterHolder) {
                    outRect.top = DimensionUtils.dpToPxFloat(35f)
                }
            }

            override fun onDraw(
                canvas: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.onDraw(canvas, parent, state)
                val count = parent.childCount
                for (i in 0 until count) {
                    var child = parent.getChildAt(i)
                    // Only children past the header and footer counts are painted; the header and
                    // footer keep the list's own background.
                    val pos = parent.getChildAdapterPosition(child)
                    // 只处理主内容和footer之后的评论列表item
                    if (pos >= headerAdapter.itemCount + footerAdapter.itemCount) {
                        // 绘制评论item填充底色
                        if (child is CommentView) {
                            // The white fill covers the left and bottom insets and also reaches 15
                            // dp past the row's right edge.
                            val left = child.left - leftPadding
                            val top = child.top
                            val right = child.right + rightPadding
                            val bottom = child.bottom + bottomPadding
                            canvas.drawRect(
                                left.toFloat(),
                                top.toFloat(),
                                right.toFloat(),
                                bottom.toFloat(),
                                Paint().apply { color = 0xffffffff.toInt() }
                            )
                            // 绘制评论item底线
                            val lineLeft = DimensionUtils.dpToPxFloat(66f).toFloat()
                            // The divider is 0.5 dp tall and sits 20 dp below the row, inside the
                            // 38 dp bottom inset. It runs from 66 dp to 15 dp short of the screen
                            // width.
                            val lineTop = child.bottom + DimensionUtils.dpToPxFloat(20f).toFloat()
                            val lineRight = ScreenUtils.getScreenWidth() - DimensionUtils.dpToPxFloat(15f).toFloat()
                            val lineBottom = lineTop + DimensionUtils.dpToPxFloat(0.5f)
                            canvas.drawRect(
                                lineLeft,
                                lineTop,
                                lineRight,
                                lineBottom,
                                Paint().apply { color = Color.parseColor("#F2F2F5") }
                            )
                        } else {
                            // 绘制背景
                            val left = child.left.toFloat()
                            // Non-comment rows in the comment area get a plain white fill over
                            // their own bounds.
                            val top = child.top.toFloat()
                            val right = child.right.toFloat()
                            val bottom = child.bottom.toFloat()
                            canvas.drawRect(
                                left,
                                top,
                                right,
                                bottom,
                                Paint().apply { color = 0xffffffff.toInt() }
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * 收藏/取消收藏成功后，刷新数据和UI
     */
    private fun updateCollectState(isSuccess: Boolean): ThemeDetail? {
        // Flips the flag and moves the count by one in the matching direction: for example,
        // uncollected with 4 becomes collected with 5. A false result changes nothing, and the
        // theme is returned either way.
        val themeDetail = this.themeDetail
        if (themeDetail != null && isSuccess) {
            themeDetail.collected = !themeDetail.collected
            themeDetail.collectNum =
                if (themeDetail.collected) (themeDetail.collectNum + 1) else (themeDetail.collectNum - 1)
            // 找到主内容的DetailHeaderHolder更新布局
            val recyclerView = binding.commentListView.recyclerView
            // Position 0 is the header. If its view is attached, the holder is updated in place;
            // otherwise the first item is rebound.
            val headerView = recyclerView.findChildViewByPosition(0)
            if (headerView != null) {
                val detailHeaderHolder =
                    recyclerView.getChildViewHolder(headerView) as? ThemeDetailAdapter.ThemeDetailHeaderHolder
                detailHeaderHolder?.setCollected(themeDetail.collected)
            } else {
                // 主内容不在屏幕上时直接刷新第一项
                recyclerView.adapter?.notifyItemChanged(0)
            }
            // 评论区操作view更新view
            binding.commentActionsView.setFavorite(
                themeDetail.collected,
                themeDetail.collectNum
            )
        }
        return themeDetail
    }

    /**
     * A top-level comment is inserted at index 0, and the list scrolls to the comment area after
     * 200 ms. A reply is added to its top-level comment (primaryComment, otherwise targetComment),
     * and that row is refreshed and scrolled to after 200 ms. In both cases the count rises by one
     * and the reply target is cleared.
     */
    private fun applyCommentResult(result: AddCommentResult) {
        if (result.targetComment == null) {
            // 主评论
            binding.commentListView.addComment(result.comment, 0)
            binding.commentListView.postDelayed({
                scrollToCommentList()
            }, 200)
        } else {
            // 子评论
            val mainComment = result.primaryComment ?: result.targetComment
            mainComment.childComments?.add(result.comment)
            mainComment.childCommentNum++
            val index = binding.commentListView.findPosition(mainComment)
            // If the parent row is not found, nothing is refreshed or scrolled, but the count
            // below still increases.
            if (index != null) {
                binding.commentListView.commentListAdapter?.notifyItemChanged(index)
                binding.commentListView.postDelayed({
                    scrollToPosition(index)
                }, 200)
            }
        }

        commentCount++
        binding.commentActionsView.setCommentCount(commentCount)
        binding.commentActionsView.updateReplyTarget(null)
    }

    private fun initView() {
        binding.back.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The transitions are set on the window before super.onCreate. The status bar is made
     * transparent and the back button wired before data loading starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val window = window
        window.exitTransition = Fade()
        window.returnTransition = Fade()
        super.onCreate(savedInstanceState)

        WindowUtils.setTransparentStatusBar(window)

        initView()
        loadThemeDetail()
    }
}
