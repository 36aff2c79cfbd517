/*
 * Shows one video theme: a single combined request loads the theme and its collect metadata, and
 * on success the screen wires a video player, a collect toggle, a comment list and a comment
 * action bar. The loaded theme is stored in themeDetail before any view is bound, because the
 * setup helpers and the collect toggle all read that field. The first rendered video frame is
 * saved once as a JPEG in the cache, and only then is the share button shown, so the share
 * thumbnail always points at a written file. commentCount is shared by the list callbacks, the
 * post handler and the server count request, and each change is mirrored to both comment counters.
 */
package com.vallenix.android.cook.course.video

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.comment.data.AddCommentResult
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.comment.list.dialoglist.item.CommentView
import com.vallenix.android.cook.course.databinding.CookCourseVideoThemeActivityBinding
import com.vallenix.android.cook.course.recipe.VideoLifeObserver
import com.vallenix.android.cook.course.theme.data.VideoThemeDetail
import com.vallenix.android.module.share.ShareInfo
import com.vallenix.android.module.share.utils.ShareHelper
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.BakeAppTracker
import unnamed.CommentApi
import unnamed.CommentActionDelegate
import unnamed.NotifyCommentFindListener
import unnamed.ThemeFooterHolder
import unnamed.CookCourseApi
import unnamed.CookShareUrls
import unnamed.DimensionUtils
import unnamed.LoginManager
import unnamed.MediaPresenter
import io.reactivex.Observable
import unnamed.PresenterObserver
import unnamed.Router
import com.blankj.utilcode.util.ScreenUtils
import unnamed.ShareDialog
import android.text.TextUtils
import unnamed.ThemeDetailAdapter
import unnamed.WindowUtils
import unnamed.findChildViewByPosition

@Route("/cook/video_theme/{themeId}")
class VideoThemeActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: CookCourseVideoThemeActivityBinding

    /**
     * Theme id used for the detail and collect requests, the collect toggle, the comment list and
     * the comment count request.
     */
    @PathVariable private var themeId: Long = 0
    /**
     * When non-zero, bindThemeViews opens the comment panel and scrolls it; the id is also handed
     * to the comment list setup.
     */
    @RequestParam private var notifyCommentId: Long = 0
    /**
     * Only passed through to the comment list setup.
     */
    @RequestParam private var notifyTargetId: Long = 0

    /**
     * Set only when loading succeeds; until then collectTheme, updateCollectState and
     * setupShareButton do nothing.
     */
    private var themeDetail: VideoThemeDetail? = null
    /**
     * Created only when the theme has a non-empty video URL; paused in onPause and released in
     * onDestroy.
     */
    private var player: MediaPresenter? = null

    /**
     * Local comment tally: replaced by the server count, raised by one per posted comment and
     * lowered by one per deletion, never below 0.
     */
    private var commentCount = 0
    /**
     * Set by NotifyScrollListener once its scroll has run.
     */
    private var commentScrolled = false
    /**
     * Makes the thumbnail capture a one-time step, even if the first-frame callback fires again.
     */
    private var thumbnailCaptured = false
    /**
     * Created on first use in scrollToTop and reused afterwards.
     */
    private var smoothScroller: LinearSmoothScroller? = null
    /**
     * Fixed path, so each capture overwrites the previous share image.
     */
    private val sharePicPath = Utils.getApp().externalCacheDir.toString() + "/share_img.jpg"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setStatusBarColor(window, Color.BLACK)
        WindowUtils.hideNavigationBar(window)

        binding.back.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // All views except the back button are wired only after this load succeeds.
        loadThemeData()
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }


    private fun loadThemeData() {
        // zip emits only once both requests have emitted, then merges the collect metadata into
        // the theme.
        Observable.zip(
            CookCourseApi.createApi().getThemeVideo(themeId),
            CookCourseApi.createApi().getCollectMeta(
                0,
                themeId,
            ),
        ) { themeRsp, collectRsp ->
            val theme = themeRsp.dataWhenSuccess
            // If the collect response has no data, the collect fields keep the values from the
            // theme response.
            val collectMeta = collectRsp.data

            if (collectMeta != null) {
                theme.collected = collectMeta.collectTag
                theme.collectNum = collectMeta.collectCount
            }
            // The theme response, now carrying the collect fields, is what the observer below
            // receives.
            themeRsp
        }.subscribe(object : BaseRspObserver<VideoThemeDetail>() {
            override fun onSuccess(data: VideoThemeDetail) {
                // Must be stored before binding, since setupCommentList and setupActions are
                // called with themeDetail!!.
                themeDetail = data
                bindThemeViews(data)
            }

            override fun onFailure(responseCode: Int, e: Throwable?) {
                BaseObserver.handleDefaultError(responseCode, e)
                // Any load failure shows the message and then closes the screen.
                showErrorView(e)
            }
        })
    }

    private fun showErrorView(e: Throwable?): CookCourseVideoThemeActivityBinding {
        binding.loading.loadingView.visibility = View.GONE
        binding.hint.visibility = View.VISIBLE
        binding.hint.text = e?.message
        // The message is also toasted, as the activity finishes right after the hint is set.
        Toast.makeText(this, e?.message, Toast.LENGTH_SHORT).show()
        finish()
        return binding
    }

    private fun bindThemeViews(data: VideoThemeDetail): CookCourseVideoThemeActivityBinding {
        binding.loading.loadingView.visibility = View.GONE

        // The comment counter starts at 0 and is replaced when setupActions gets the server count.
        updateCollectView(data)
        showCommentCount(0)
        setupCommentList(themeDetail!!)
        setupActions(themeDetail!!)

        binding.collectNum.setOnClickListener {
            collectTheme()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.commentNum.setOnClickListener {
            toggleBars()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.detail.setOnClickListener {
            // With no recipe, a tap only records the click.
            data.recipe?.let { recipe ->
                Router.getInstance().open(binding.root.context, "/cook/recipe/${recipe.recipeId}")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.learnCook.setOnClickListener {
            data.recipe?.let { recipe ->
                Router.getInstance().open(binding.root.context, "/cook/follow?recipeId=${recipe.recipeId}")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // One listener serves both close buttons; each tap flips the panel, so it closes an open
        // panel.
        val closeCommentListener = View.OnClickListener {
            toggleBars()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.close.setOnClickListener(closeCommentListener)
        binding.closeComment.setOnClickListener(closeCommentListener)

        // With no video URL there is no player, no thumbnail capture, and this code never shows
        // the share button.
        initVideoPlayer(data.video)

        // Opening from a comment notification shows the comment panel right away.
        if (notifyCommentId != 0L) {
            scrollToNotifyComment(notifyCommentId)
        }
        return binding
    }

    private fun initVideoPlayer(videoUrl: String?): CookCourseVideoThemeActivityBinding {
        val b = binding
        if (TextUtils.isEmpty(videoUrl)) return b

        // The configuration block sets both seek increments to 5000 ms, so rewind and fast-forward
        // jump five seconds.
        val gg = MediaPresenter(
            this,
            null
        ) {
            it.setSeekBackIncrementMs(5000L)
            it.setSeekForwardIncrementMs(5000L)
        }
        gg.setRepeatMode(0)

        gg.addListener(object : PresenterObserver {
            // On completion the seek buttons are hidden and the play/pause button is given the
            // replay image; onPlaying brings the seek buttons back.
            override fun onCompletion() {
                b.playerView.run {
                    setShowFastForwardButton(false)
                    setShowRewindButton(false)
                    findViewById<ImageView>(R.id.exo_play_pause).apply {
                        post { setImageResource(R.drawable.cook_course_common_video_replay) }
                    }
                }
            }

            override fun onPlaying() {
                b.playerView.run {
                    setShowFastForwardButton(true)
                    setShowRewindButton(true)
                }
            }

            // captureVideoThumbnail ignores every call after the first.
            override fun onRenderedFirstFrame() {
                captureVideoThumbnail()
            }
        })
        val lifecycleObserver = VideoLifeObserver(gg)
        lifecycle.addObserver(lifecycleObserver)

        // The view is bound to the underlying player before the source is set and playback
        // requested; the field is assigned last, so onPause and onDestroy only act on a fully set
        // up player.
        b.playerView.player = gg.getPlayer()
        gg.setSourceWithCache(videoUrl, true)
        gg.requestPlay()
        b.playerView.showController()
        this.player = gg
        return b
    }

    /**
     * Runs after a collect request; only a true result flips the state. Example: collected false
     * with 10 collects becomes collected true with 11; a second success turns it back into false
     * with 10. The returned value is themeDetail, or null when it is not loaded.
     */
    private fun updateCollectState(success: Boolean): VideoThemeDetail? = themeDetail?.let { data ->
        if (success) {
            data.collected = !data.collected
            data.collectNum = if (data.collected) (data.collectNum + 1) else (data.collectNum - 1)
            updateCollectView(data)
            val rv = binding.commentListView.recyclerView
            // If row 0's view is laid out and is the header, its collect state is updated in
            // place; if no view is found, row 0 is marked changed and rebinds from the data.
            val view = rv.findChildViewByPosition(0)
            if (view != null) {
                val holder = rv.getChildViewHolder(view)
                if (holder is ThemeDetailAdapter.ThemeDetailHeaderHolder) {
                    holder.setCollected(data.collected)
                }
            } else {
                rv.adapter?.notifyItemChanged(0)
            }
            // Keeps the action bar's favorite state in step with the top collect button.
            binding.commentActionsView.setFavorite(data.collected, data.collectNum)
        }
        data
    }

    /**
     * Guests are sent to login and no request is made. The current state picks remove or add. The
     * state changes only when the server result arrives, and the optional callback then runs
     * whatever that result was.
     */
    private fun collectTheme(e: Runnable? = null): VideoThemeDetail? = themeDetail?.let { data ->
        if (LoginManager.getInstance().isTourist()) {
            LoginManager.toLogin(this)
        } else {
            val jb = if (data.collected) {
                BakeAppTracker.trackAppClick(data.themeTitle, "theme", "collect")
                CookCourseApi.createApi().deleteCollect(0, arrayOf(data.themeId))
            } else {
                CookCourseApi.createApi().addCollect(0, arrayOf(data.themeId))
            }
            jb.subscribe(object : BaseRspObserver<Boolean>() {
                // Here data is the Boolean server result, which shadows the theme of the outer
                // lambda.
                override fun onSuccess(data: Boolean) {
                    updateCollectState(data)
                    e?.run()
                }
            })
        }
        data
    }

    private fun updateCollectView(data: VideoThemeDetail) {
        // A collected theme uses the collected icon and an explicit count color; otherwise the
        // default color of setContent applies.
        if (data.collected) {
            binding.collectNum.setContent(
                R.drawable.cook_course_collected_ic,
                "",
                data.collectNum,
                0xFFFEE715.toInt()
            )
        } else {
            binding.collectNum.setContent(
                R.drawable.cook_course_uncollect_ic,
                "",
                data.collectNum
            )
        }
    }

    /**
     * Shows i on the comment button next to the collect button.
     */
    private fun showCommentCount(i: Int) {
        binding.commentNum.setContent(
            R.drawable.cook_course_comment_ic,
            "",
            i
        )
    }

    /**
     * The comment panel with its close button and the bottom group are shown in turn; only the
     * panel's current visibility decides which way to switch.
     */
    private fun toggleBars(): CookCourseVideoThemeActivityBinding {
        if (binding.commentContainer.visibility == View.VISIBLE) {
            binding.commentContainer.visibility = View.GONE
            binding.closeComment.visibility = View.GONE
            binding.bottomGroup.visibility = View.VISIBLE
        } else {
            binding.commentContainer.visibility = View.VISIBLE
            binding.closeComment.visibility = View.VISIBLE
            binding.bottomGroup.visibility = View.GONE
        }
        return binding
    }

    private fun captureVideoThumbnail() {
        if (thumbnailCaptured) return
        // The flag is set before the surface check, so a non-TextureView surface is never retried
        // and the share button stays hidden.
        thumbnailCaptured = true
        val view = binding.playerView.videoSurfaceView
        if (view is TextureView) {
            // Copies the frame now on screen, which is the first rendered frame when called from
            // onRenderedFirstFrame.
            val bitmap = view.getBitmap()
            ImageUtils.save(
                bitmap,
                sharePicPath,
                Bitmap.CompressFormat.JPEG,
                false
            )
            // The share button is enabled only after the image file exists.
            setupShareButton()
        }
    }

    /**
     * Returns the button and leaves it unchanged when no theme is loaded.
     */
    private fun setupShareButton(): ImageView {
        val s = binding.share
        themeDetail?.let { theme ->
            s.visibility = View.VISIBLE
            s.setOnClickListener {
                val shareInfo = ShareInfo().apply {
                    title = theme.themeTitle
                    description = theme.subTitle
                    jumpUrl = CookShareUrls.themeUrl(theme.themeId)
                    thumbUrl = sharePicPath
                }

                // The dialog gets a function that builds share data from shareInfo for the value
                // the dialog passes in.
                ShareDialog(
                    this,
                    dialogManager,
                    { ShareHelper.createShareData(shareInfo, it) },
                    intArrayOf(1, 0, 2, 3, 4)
                ).show(true)

                BakeAppTracker.trackAppClick(theme.singleTitle, "theme", "share")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        return s
    }

    /**
     * The 18 passed here is also passed to the action bar setup and the comment count request, so
     * all three refer to the same kind of target.
     */
    private fun setupCommentList(data: VideoThemeDetail) {
        binding.commentListView.setup(
            this,
            data.themeId,
            18,
            notifyCommentId,
            notifyTargetId,
            object : NotifyCommentFindListener {
                // When the notified comment cannot be found, the screen closes.
                override fun onNotFound() {
                    finish()
                }

                override fun onFound(notifyComment: Comment, primaryComment: Comment) {

                }
            },
            object : CommentActionDelegate {
                // A reply stores its target in the action bar, and the posted result goes through
                // the same handler as a comment typed in the action bar.
                override fun onReply(targetComment: Comment, comment: Comment?) {
                    binding.commentActionsView.updateReplyTarget(targetComment, comment)
                    binding.commentActionsView.showAddCommentDialog {
                        handleCommentPosted(it)
                    }
                }

                override fun onDeleteComment(comment: Comment, comment1: Comment?) {
                    // The count is floored at 0, so a deletion never shows a negative count.
                    commentCount = Math.max(0, commentCount - 1)
                    binding.commentActionsView.setCommentCount(commentCount)
                    showCommentCount(commentCount)
                }
            }
        )
        binding.commentListView.recyclerView.addItemDecoration(CommentItemDecoration())
    }

    /**
     * A top-level comment, with no target, is inserted at row 0 and the list scrolls to the top
     * after 200 ms. A reply is attached to a parent comment, whose row is refreshed and scrolled
     * to. Either way the tally rises by one and the reply target is cleared.
     */
    private fun handleCommentPosted(result: AddCommentResult) {
        if (result.targetComment == null) {
            binding.commentListView.addComment(result.comment, 0)
            binding.commentListView.postDelayed({ scrollToTop() }, 200)
        } else {
            // A reply to a reply is filed under the thread's primary comment when the result names
            // one.
            val c = result.primaryComment ?: result.targetComment
            // If childComments is null, the reply is not stored locally, but childCommentNum is
            // still incremented.
            c.childComments?.add(result.comment)
            c.childCommentNum++
            binding.commentListView.findPosition(c)?.let {
                binding.commentListView.commentListAdapter?.notifyItemChanged(it)
                binding.commentListView.postDelayed({ scrollToCommentPosition(it) }, 200)
            }
        }
        commentCount++
        binding.commentActionsView.setCommentCount(commentCount)
        binding.commentActionsView.updateReplyTarget(null)
        showCommentCount(commentCount)
    }

    /**
     * SNAP_TO_START places item 0's top at the list's top; the scroll only runs with a
     * LinearLayoutManager.
     */
    private fun scrollToTop() {
        if (smoothScroller == null) {
            smoothScroller = object : LinearSmoothScroller(this) {
                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            }
        }
        val rv = binding.commentListView.recyclerView
        smoothScroller!!.setTargetPosition(0)
        rv.layoutManager?.let {
            if (it is LinearLayoutManager) it.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Worked example with 10 items and a 2400 px screen: i = 4 scrolls to item 5 with offset 1600,
     * so item 5 sits two thirds down and item 4 shows above it. i = 9 is the last item: if item 9
     * is the last visible one, the offset is minus its height; otherwise it is 0. If the adapter
     * is not a ConcatAdapter, itemCount counts as 0, so every i takes the last-item branch.
     */
    private fun scrollToCommentPosition(i: Int) {
        val rv = binding.commentListView.recyclerView
        val supportsPredictive = rv.layoutManager
        if (supportsPredictive is LinearLayoutManager) {
            val linearLayoutManager = supportsPredictive
            val adapter = rv.adapter as? ConcatAdapter

            // For the last item, align its bottom with the list's end when it is already visible
            val offset =
                if (i >= (adapter?.itemCount ?: 0) - 1) {
                    val lastCompletelyVisibleItemPosition =
                        linearLayoutManager.findLastVisibleItemPosition()
                    if (lastCompletelyVisibleItemPosition == (adapter?.itemCount
                            ?: 0) - 1)
                        -(linearLayoutManager.findViewByPosition(
                            lastCompletelyVisibleItemPosition
                        )?.height
                            ?: 0)
                    else
                        0
                } else
                    ScreenUtils.getScreenHeight() * 2 / 3

            linearLayoutManager.scrollToPositionWithOffset(
                if (i >= (adapter?.itemCount ?: 0) - 1) i else i + 1,
                offset,
            )
        }
    }

    /**
     * Opens the comment panel and waits for layout. Only whether the id is positive is checked,
     * and the list is then scrolled to the top, not to a particular comment.
     */
    private fun scrollToNotifyComment(long: Long): Unit {
        toggleBars()
        binding.commentListView.recyclerView.run {
            viewTreeObserver.addOnGlobalLayoutListener(
                NotifyScrollListener(
                    long,
                    this@VideoThemeActivity,
                    this
                ),
            )
        }
    }

    /**
     * The action bar gets four click hooks: tracking, collect toggle, submit tracking and posted
     * result. The collect hook sets the favorite from data after a successful request; data is the
     * same object updateCollectState changes, so it shows the new state.
     */
    private fun setupActions(data: VideoThemeDetail): Unit {
        binding.commentActionsView.setup(
            this,
            data.themeId,
            18,
            data.collected,
            data.collectNum,
            0,
            { SensorsDataAutoTrackHelper.trackViewOnClick(it) },
            {
                collectTheme {
                    binding.commentActionsView.setFavorite(
                        data.collected,
                        data.collectNum,
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            },
            {
                BakeAppTracker.trackAppClick(data.themeTitle, "theme", "submit_comment")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            },
            {
                handleCommentPosted(it)
            }
        )

        // The server count replaces the local tally, including any posts or deletions made before
        // the response arrived.
        CommentApi.api.getCommentCount(data.themeId, 18).subscribe(
            object : BaseRspObserver<Int>(this) {
                override fun onSuccess(count: Int) {
                    commentCount = count.toInt()
                    binding.commentActionsView.setCommentCount(commentCount)
                    showCommentCount(commentCount)
                }
            }
        )
    }

    /**
     * Registered on the comment list's view tree observer; on a layout pass it posts a one-time
     * scroll to the top.
     */
    private class NotifyScrollListener(
        private val commentId: Long,
        private val activity: VideoThemeActivity,
        private val commentRecyclerView: RecyclerView,
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Global layout fires on every pass. The flag and the listener removal in the posted
            // runnable stop the scroll from repeating once it has run.
            if (commentId > 0 && !activity.commentScrolled) {
                commentRecyclerView.post(Runnable {
                    activity.scrollToTop()
                    activity.commentScrolled = true
                    commentRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                })
            }
        }
    }

    /**
     * Reserves space around comment rows and above the footer, then paints each comment row's
     * background and a thin divider inside the reserved gap.
     */
    private class CommentItemDecoration : RecyclerView.ItemDecoration() {

        private val leftGap = DimensionUtils.dpToPxFloat(15f)
        private val rightGap = DimensionUtils.dpToPxFloat(15f)
        /**
         * The divider is drawn 20 dp below a row's bottom and is 0.5 dp thick, so it falls inside
         * this 38 dp gap.
         */
        private val bottomGap = DimensionUtils.dpToPxFloat(38f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            if (view is CommentView) {
                outRect.left = leftGap
                outRect.bottom = bottomGap
            }
            // Only footer rows get the 35 dp top offset.
            if (parent.getChildViewHolder(view) is ThemeFooterHolder) {
                outRect.top = DimensionUtils.dpToPxFloat(35f)
            }
        }

        override fun onDraw(
            c: Canvas,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.onDraw(c, parent, state)
            // Only attached children are painted, so off-screen rows cost nothing here.
            val childCount: Int = parent.getChildCount()

            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (child is CommentView) {
                    val layout: LinearLayout = child
                    // The white rectangle spans 15 dp past each side and down through the 38 dp
                    // bottom gap, so the row and its spacing share one background.
                    val left = layout.getLeft() - leftGap
                    val top = layout.getTop()
                    val right = layout.getRight() + rightGap
                    val bottom = layout.getBottom() + bottomGap

                    Paint().run {
                        color = Color.WHITE
                        c.drawRect(
                            left.toFloat(),
                            top.toFloat(),
                            right.toFloat(),
                            bottom.toFloat(),
                            this,
                        )
                    }

                    // The divider runs from 66 dp from the left to 15 dp short of the screen's
                    // right edge.
                    c.drawRect(
                        DimensionUtils.dpToPxFloat(66f).toFloat(),
                        layout.bottom.toFloat() + DimensionUtils.dpToPxFloat(20f),
                        ScreenUtils.getScreenWidth().toFloat() - DimensionUtils.dpToPxFloat(15f),
                        layout.bottom.toFloat() + DimensionUtils.dpToPxFloat(20f) + DimensionUtils.dpToPxFloat(0.5f),
                        Paint().apply {
                            color = Color.parseColor("#F2F2F5")
                        },
                    )
                }
            }
        }
    }

}
