/*
 * Shows one recipe's detail page: onCreate sets up the window and back button, then loadRecipe
 * fetches three things in parallel and merges them into a single RecipeDetailData. On success that
 * object is stored in `recipe` and bindRecipe fills the views and wires every click handler. When
 * the recipe has a video, setupVideoPlayer builds a MediaPresenter and links MotionLayout
 * transition progress to switching between cover mode and player mode. Collect toggling and the
 * comment dialogs change `recipe` in place and re-render the counters from it, so all of them
 * depend on the load having succeeded first.
 */
package com.vallenix.android.cook.course.recipe

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.ui.PlayerView
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.cook.course.R
import com.vallenix.android.cook.course.comment.add.AddCommentDialog
import com.vallenix.android.cook.course.comment.data.Comment
import com.vallenix.android.cook.course.databinding.CookCourseRecipeDetailActivityBinding
import com.vallenix.android.cook.course.recipe.data.RecipeDetailData
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.ui.expandabletextview.ExpandableTextHelper
import com.vallenix.android.viewbinding.ViewBinding
import io.reactivex.Observable
import kotlin.math.max
import unnamed.BakeAppTracker
import unnamed.CommentApi
import unnamed.CommentListDialog
import unnamed.CookCourseApi
import unnamed.CookInfoListDialog
import unnamed.DimensionUtils
import unnamed.LoginManager
import unnamed.MediaPresenter
import unnamed.NotifyCommentFindListener
import unnamed.NutritionAdapter
import unnamed.PresenterObserver
import unnamed.Router
import unnamed.ShareClickListener
import unnamed.ShareHelper
import unnamed.SpacingItemDecoration
import unnamed.TimeFormatter
import unnamed.WindowUtils

@Route("/cook/recipe/{recipeId}")
class RecipeDetailActivity : BaseActivity() {

    @ViewBinding
    lateinit var binding: CookCourseRecipeDetailActivityBinding
    /**
     * Set only inside setupVideoPlayer, which runs only when the recipe has a non-empty video; the
     * transition and touch listeners that call switchVideoMode are registered in that same method.
     */
    lateinit var videoPresenter: MediaPresenter
    @PathVariable
    private var recipeId = 0L
    /**
     * Passed to the comment list dialog together with notifyCommentId.
     */
    @RequestParam
    private var notifyTargetId = 0L
    /**
     * A value above zero makes bindRecipe open the comment list aimed at this comment; zero means
     * no notified comment.
     */
    @RequestParam
    private var notifyCommentId = 0L
    /**
     * Set before the notified comment dialog is opened, so a later bindRecipe call does not open
     * it a second time.
     */
    private var notifyCommentShown = false
    /**
     * Assigned only in loadRecipe's onSuccess; reading it earlier throws
     * UninitializedPropertyAccessException, so collect and comment actions are reachable only
     * after a successful load.
     */
    private lateinit var recipe: RecipeDetailData

    /**
     * zip emits once all three responses arrive; if any source fails, the combined stream fails
     * and onFailure runs instead of onSuccess.
     */
    private fun loadRecipe() {
        Observable.zip(
            CookCourseApi.createApi().getRecipeDetail(recipeId),
            CookCourseApi.createApi().getCollectMeta(1, recipeId),
            CommentApi.api.getCommentCount(recipeId, COMMENT_TARGET_RECIPE))
        { recipeRsp, collectMetaRsp, commentNumRsp ->
            recipeRsp.dataWhenSuccess.also {
                // A null meta leaves collected and collectNum as parsed from the detail response.
                collectMetaRsp.data?.let { meta ->
                    it.collected = meta.collectTag
                    it.collectNum = meta.collectCount
                }
                // A null count leaves commentNum as parsed from the detail response.
                commentNumRsp.data?.let { commentNum ->
                    it.commentNum = commentNum
                }
            }
            // The same response object is returned, now holding the merged fields, so the observer
            // unwraps data that already contains the collect and comment values.
            recipeRsp
        }.subscribe(object : BaseRspObserver<RecipeDetailData>() {
            override fun onSuccess(data: RecipeDetailData) {
                // Assigned before bindRecipe because bindRecipe and its listeners read `recipe`
                // and not only the parameter; both refer to the same object.
                recipe = data
                bindRecipe(data)
            }

            override fun onFailure(errCode: Int, e: Throwable?) {
                super.onFailure(errCode, e)
                // The error message goes into hintText; a null throwable gives null text, which
                // TextView shows as empty.
                binding.loadingProgress.loadingView.visibility = View.GONE;
                binding.hintText.apply {
                    visibility = View.VISIBLE
                    text = e?.message
                }
            }
        })
    }

    /**
     * Runs once per successful load and wires all listeners over the same `recipe` instance, so
     * later count changes made through `recipe` show up in these handlers.
     */
    private fun bindRecipe(recipeDetailData: RecipeDetailData) {
        binding.apply {
            loadingProgress.loadingView.visibility = View.GONE;
            // 分享
            shareButton.apply {
                visibility = View.VISIBLE
                setOnClickListener(ShareClickListener(
                    recipeDetailData.recipeName,
                    recipeDetailData.recipeDesc,
                    ShareHelper.getShareUrl(recipeDetailData.recipeId),
                    recipeDetailData.verticalPicture,
                    this@RecipeDetailActivity,
                    dialogManager,
                    recipeDetailData))
            }

            recipeUiContainer.visibility = View.VISIBLE
            // Deferred until after layout so that root.height is measured; the motion scene is
            // loaded in the same posted block, after the guideline is placed.
            root.post {
                screenBottomLine.setGuidelineBegin(root.height)
                recipeUiContainer.loadLayoutDescription(R.xml.cook_course_recipe_player_motion_scene)
            }

            // Fades the top bar in once scrolling passes 80dp above contentContainer. Example: top
            // 800px, 80dp = 240px, so the threshold is 560; at scrollY 575, tInit = 15, and with a
            // bar height of 240 the divisor is 240 shr 3 = 30, giving alpha 0.5.
            scrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
                if (scrollY < 0 && recipeUiContainer.progress > 0) {
                    recipeUiContainer.transitionToStart()
                    scrollView.scrollY = 0
                }
                // 标题栏背景 渐变显示
                Log.e(TAG, "scrollY: $scrollY, top: ${contentContainer.top - DimensionUtils.dpToPxInt(60)}")
                val tInit: Int = max(
                    0,
                    scrollY -
                            (contentContainer.top - DimensionUtils.dpToPxInt(80)))
                topBarBg.alpha = tInit * 1f / (topBarBg.height shr 3)
            }

            // 视频封面：配视频时可播，否则图片
            if (StringUtils.isEmpty(recipeDetailData.video)) {
                firstFrame.apply {
                    visibility = View.VISIBLE
                    Glide
                        .with(this)
                        .load(recipeDetailData.verticalPicture)
                        .into(this)
                }
            } else {
                // 初始化视频配置
                setupVideoPlayer(recipeDetailData.video!!)
                playButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Only drives the MotionLayout to its end state; the transition listener
                        // set in setupVideoPlayer then switches to player mode.
                        recipeUiContainer.transitionToEnd()
                    }
                }
            }

            // 收藏
            collectButton.isSelected = recipeDetailData.collected
            val collectClick = View.OnClickListener {
                collectRecipe()
            }
            collectButton.setOnClickListener(collectClick)
            titleText.setText(recipeDetailData.recipeName)

            // 基础描述
            durationButton.setText(TimeFormatter.formatMinutes(
                recipeDetailData.cookTime, "%d", "小时", "%d", "分钟", separator = ""));
            // Enables ceil(difficulty) stars and scores the exact value; difficulty 2.5 gives 3
            // enabled stars with a score of 2.5.
            difficultyStar.setMaxEnabledStars(Math.ceil(recipeDetailData.difficulty.toDouble()).toFloat().toInt())
            difficultyStar.setScore(recipeDetailData.difficulty)

            // desc
            ExpandableTextHelper(contentText, expandView)
                .setOnExpandStateChangeListener { expandable, expanded ->
                    expandView.apply {
                        // The arrow is shown only when the text is long enough to collapse, and it
                        // is flipped 180 degrees while expanded.
                        visibility = if (expandable) View.VISIBLE else View.GONE
                        rotation = if (expanded) 180f else 0f
                    }
                }
            contentText.setText(recipeDetailData.recipeDesc)

            // 评论
            renderCommentNum(recipe.commentNum)
            val recipeId = recipeDetailData.recipeId
            commentNumView.setOnClickListener({ view: View? ->
                if (recipe.commentNum > 0) {
                    showCommentDialog(recipeId, COMMENT_TARGET_RECIPE)
                } else {
                    showAddCommentDialog(recipeId, COMMENT_TARGET_RECIPE)
                }
            })
            if (notifyCommentId > 0 && !notifyCommentShown) {
                notifyCommentShown = true;
                showCommentDialog(
                    recipeId,
                    COMMENT_TARGET_RECIPE,
                    notifyCommentId,
                    notifyTargetId);
            }

            // 收藏
            if (recipe.collected) {
                // Collected and uncollected states differ only in icon and the extra colour
                // argument; the same branch is repeated in collectRecipe after a toggle.
                collectNumView.setContent(R.drawable.cook_course_collected_ic, "收藏", recipe.collectNum, 0xFFFEE715.toInt())
            } else {
                collectNumView.setContent(R.drawable.cook_course_uncollect_ic, "收藏", recipe.collectNum)
            }
            collectNumView.setOnClickListener(collectClick)

            // 营养
            val nutritionViewClick = View.OnClickListener {
                // Both nutrition headers share this one handler.
                CookInfoListDialog(this@RecipeDetailActivity, dialogManager, null).show()
            }
            nutritionListTitle.setOnClickListener(nutritionViewClick)
            nutritionAmountText.setOnClickListener(nutritionViewClick)
            nutritionList.apply {
                adapter = NutritionAdapter(recipeDetailData.nutritionList)
                addItemDecoration(SpacingItemDecoration(
                    DimensionUtils.dpToPxInt(20), 0, 0, DimensionUtils.dpToPxInt(17),
                    0, DimensionUtils.dpToPxInt(17)))
                // The expand arrow appears only with more than 4 items; with 4 or fewer the list
                // container keeps its layout height.
                if (recipeDetailData.nutritionList.size > 4) {
                    nutritionExpandView.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            // Cloning the container's current constraints and changing only the
                            // list container's max height leaves every other constraint as it is
                            // when applied.
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(contentContainer)
                            // The arrow's rotation doubles as the expanded/collapsed state: 180
                            // means the 270dp height is applied, and 0 means Int.MAX_VALUE.
                            if (nutritionExpandView.rotation > 0) {
                                constraintSet.constrainMaxHeight(R.id.nutrition_list_container, Int.MAX_VALUE)
                                nutritionExpandView.rotation = 0f
                            } else {
                                constraintSet.constrainMaxHeight(R.id.nutrition_list_container, DimensionUtils.dpToPxInt(270))
                                nutritionExpandView.rotation = 180f
                            }
                            constraintSet.applyTo(contentContainer)
                        }
                    }
                }
            }

            // 购物
            ingredientGroup.apply {
                // Each group shows its item count and opens the purchase dialog with its own type:
                // ingredients 0, tools 1, equipment 2.
                setValue(recipeDetailData.ingredientList.size)
                setOnClickListener { showPurchaseListDialog(this@RecipeDetailActivity.recipeId, recipeDetailData.recipeName, 0) }
            }
            toolsGroup.apply {
                setValue(recipeDetailData.toolList.size)
                setOnClickListener { view: View? -> showPurchaseListDialog(this@RecipeDetailActivity.recipeId, recipeDetailData.recipeName, 1) }
            }
            equipmentGroup.apply {
                setValue(recipeDetailData.equipmentList.size)
                setOnClickListener { view: View? -> showPurchaseListDialog(this@RecipeDetailActivity.recipeId, recipeDetailData.recipeName, 2) }
            }

            // 按步骤跟做
            cookEntryButton.setOnClickListener {
                // The follow-along page gets the routed recipe id as a query parameter.
                Router.getInstance().open(this@RecipeDetailActivity, "/cook/follow?recipeId=${this@RecipeDetailActivity.recipeId}")
                BakeAppTracker.trackAppClick(recipe.recipeName, "product", "follow_along_mode")
            }
        }

        // A page view is tracked on every bind.
        BakeAppTracker.trackPageView(recipeDetailData.recipeName, "product")
    }

    private fun initView() {
        binding.backButton.setOnClickListener(View.OnClickListener { v: View ->
            onBackPressed()
        })
        binding.topBarBg.attach(binding.recipeUiContainer).enable(true)
    }

    /**
     * The alpha is reset because transitions fade the back button, and a button made visible again
     * would otherwise keep its faded value.
     */
    private fun setBackButtonVisibility(visibility: Int) {
        binding.backButton.apply {
            setVisibility(visibility)
            alpha = 1f
        }
    }

    private fun renderCommentNum(commentNum: Int) {
        binding.commentNumView.setContent(R.drawable.cook_course_comment_ic, "评论", commentNum);
    }

    override fun onBackPressed() {
        // Any progress above zero means the player is at least partly expanded, so Back collapses
        // it instead of leaving the page.
        if (binding.recipeUiContainer.progress > 0) {
            binding.recipeUiContainer.transitionToStart()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 沉浸式
        WindowUtils.setTransparentStatusBar(window)
        // Called before loadRecipe so that the back button works while the request is still
        // loading.
        initView()
        loadRecipe()
    }

    // 切换收藏状态，成功后执行 collectChanged
    fun collectRecipe(
        collectChanged: Runnable? = null) {
        // Visitors in tourist mode are sent to login, and no request is made.
        if (LoginManager.getInstance().isTourist()) {
            LoginManager.toLogin(this)
            return
        }
        var request: Observable<BaseRsp<Boolean>>
        // The request is chosen from the local state, so add versus delete depends on
        // `recipe.collected` being up to date; only removal is tracked, under "collect".
        if (recipe.collected) {
            request = CookCourseApi
                .createApi()
                .deleteCollect(1, arrayOf(recipe.recipeId))
            BakeAppTracker.trackAppClick(recipe.recipeName, "product", "collect")
        } else {
            request = CookCourseApi
                .createApi()
                .addCollect(1, arrayOf(recipe.recipeId));
        }
        request.subscribe(object : BaseRspObserver<Boolean>() {
            override fun onSuccess(result: Boolean) {
                this.onCollectResult(result)
            }

            private fun onCollectResult(result: Boolean) {
                // A false result leaves everything unchanged and skips collectChanged. On true,
                // the flag flips and the count moves by one, e.g. 10 uncollected becomes 11
                // collected, and then both views refresh.
                if (result) {
                    recipe.collected = !recipe.collected
                    binding.collectButton.isSelected = recipe.collected
                    recipe.collectNum = if (recipe.collected) recipe.collectNum + 1 else recipe.collectNum - 1
                    if (recipe.collected) {
                        binding.collectNumView.setContent(R.drawable.cook_course_collected_ic, "收藏", recipe.collectNum, 0xFFFEE715.toInt())
                    } else {
                        binding.collectNumView.setContent(R.drawable.cook_course_uncollect_ic, "收藏", recipe.collectNum)
                    }
                    collectChanged?.run();
                }
            }
        })
    }

    /**
     * Builds the player and ties it to the MotionLayout: progress 0 is cover mode and progress 1
     * is player mode. Transition callbacks and a touch fallback call switchVideoMode to keep the
     * views in line with the state.
     */
    private fun setupVideoPlayer(videoUrl: String): CookCourseRecipeDetailActivityBinding {
        val binding = binding
        // 播放器
        videoPresenter = MediaPresenter(this, null) { builder ->
            builder.setSeekBackIncrementMs(5000L)
            builder.setSeekForwardIncrementMs(5000L)
        }.apply {
            setRepeatMode(0)
            addListener(object : PresenterObserver {
                // Seek buttons appear once video is on screen, and the first rendered frame
                // becomes the cover if none is set.
                override fun onRenderedFirstFrame() {
                    binding.playerView.apply {
                        setShowFastForwardButton(true)
                        setShowRewindButton(true)
                    }
                    captureVideoFrame()
                }

                // At the end of playback the seek buttons are hidden and the play/pause button
                // gets the replay icon; the icon is set in a post on that button.
                override fun onCompletion() {
                    binding.playerView.apply {
                        setShowFastForwardButton(false)
                        setShowRewindButton(false)
                        val replayButton = findViewById<ImageView>(R.id.exo_play_pause)
                        replayButton.post { replayButton.setImageResource(R.drawable.cook_course_common_video_replay)
                        }
                    }
                }
            })
        }
        lifecycle.addObserver(VideoLifeObserver(videoPresenter))
        binding.recipeUiContainer.setTransitionListener(object : MotionLayout.TransitionListener {
            // Overlays fade opposite to progress: at progress 0.25 the back and collect buttons
            // get alpha 0.75. The top bar can only be lowered here, so a bar at 0.5 stays at 0.5.
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                Log.e(TAG, "onTransitionChange")
                val p = 1f - progress
                binding.backButton.alpha = p
                binding.collectButton.alpha = p
                if (p < binding.topBarBg.alpha) {
                    binding.topBarBg.alpha = p
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                Log.e(TAG, "onTransitionCompleted")
                // Ending at the collapsed state returns early, because collapse already switched
                // modes when it started; only reaching the expanded end starts playback.
                if (binding.recipeUiContainer.progress <= 0) {
                    return;
                }
                switchVideoMode(true)
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // Each transition start resets the scroll. Leaving an expanded state (progress
                // above zero) drops back to cover mode at once, before the animation plays.
                binding.scrollView.scrollY = 0
                if (binding.recipeUiContainer.progress <= 0) {
                    return;
                }
                switchVideoMode(false)
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })

        // On finger lift, the mode is brought back in line with where a drag left the layout:
        // fully collapsed with the controller on goes to cover mode, and fully expanded with the
        // controller off goes to player mode. Returning false leaves the touch to MotionLayout.
        binding.recipeUiContainer.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            if (motionEvent.actionMasked == MotionEvent.ACTION_UP) {
                if (binding.recipeUiContainer.progress == 0f && binding.playerView.getUseController()) {
                    switchVideoMode(false)
                } else if (binding.recipeUiContainer.progress == 1f && !binding.playerView.getUseController()) {
                    switchVideoMode(true)
                }
            }
            false
        }
        binding.playerView.apply {
            // useController also serves as the mode flag that the touch listener reads, so it must
            // start as false to match the collapsed start state.
            setUseController(false);
            player = videoPresenter.player
            // 控制器显隐时同步返回按钮
            setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
                setBackButtonVisibility(visibility)
            })
        }
        // The source is prepared here, but playback is only requested when switchVideoMode(true)
        // runs.
        videoPresenter.setSourceWithCache(videoUrl, true)
        videoPresenter.prepare()
        return binding
    }


    /**
     * Player mode hides the cover, collect and back buttons, turns on the controller and requests
     * play. Cover mode restores those overlays, pauses and seeks to 0, so the next play starts
     * from the beginning.
     */
    private fun switchVideoMode(playVideo: Boolean): CookCourseRecipeDetailActivityBinding {
        val binding = binding
        Log.e(TAG, "onTransitionStarted")
        if (playVideo) {
            binding.firstFrame.visibility = View.GONE
            binding.collectButton.visibility = View.GONE
            binding.playerView.useController = true
            setBackButtonVisibility(View.GONE)
            videoPresenter.requestPlay()
        } else {
            binding.playerView.useController = false
            binding.firstFrame.visibility = View.VISIBLE
            binding.backButton.visibility = View.VISIBLE
            binding.collectButton.visibility = View.VISIBLE
            binding.topBarBg.visibility = View.VISIBLE
            binding.collectButton.alpha = 1f
            videoPresenter.pause()
            videoPresenter.seekTo(0)
        }
        return binding
    }

    private fun captureVideoFrame(): CookCourseRecipeDetailActivityBinding {
        val binding = binding
        // The capture happens only while no cover image is set; in the video branch bindRecipe
        // loads no image, so the first rendered frame fills it.
        if (binding.firstFrame.drawable == null) {
            val videoView = binding.playerView.getVideoSurfaceView()
            if (videoView is TextureView) {
                // 截取当前帧作为封面
                binding.apply {
                    firstFrame.visibility = View.VISIBLE
                    firstFrame.setImageBitmap((videoView as TextureView).bitmap)
                }
            }
        }
        return binding
    }

    /**
     * Only onCommentAdded changes state: it adds one to the local count and redraws the counter.
     */
    private fun showAddCommentDialog(targetId: Long, targetType: Int) {
        AddCommentDialog(
            this,
            dialogManager,
            targetId,
            targetType,
            commentActionListener = object : AddCommentDialog.CommentActionListener {
                override fun onSubmit(view: View) {
                    BakeAppTracker.trackAppClick(recipe.recipeName, "product", "submit_comment")
                }

                override fun onDismissed(draft: Boolean, content: String?) {
                }

                override fun onCommentAdded(commentResult: Comment) {
                    recipe.commentNum++
                    renderCommentNum(recipe.commentNum)
                }

            }).show()
    }

    /**
     * The dialog gets a snapshot of the collect and comment state. Its callbacks write changes
     * back to `recipe` and the counters, and the collect callback pushes the new state into the
     * dialog after the server confirms it.
     */
    private fun showCommentDialog(
        targetId: Long,
        targetType: Int,
        notifyCommentId: Long = 0,
        notifyTargetId: Long = 0
    ) {
        // Declared with lateinit so the collect lambda can refer to the dialog; that lambda only
        // runs after the assignment below.
        lateinit var dialog: CommentListDialog;
        dialog = CommentListDialog(this,
            targetId,
            targetType,
            notifyCommentId,
            notifyTargetId,
            recipe.collected,
            recipe.collectNum,
            recipe.commentNum,
            { view: View ->
                collectRecipe {
                    dialog.updateCollectState(recipe.collected, recipe.collectNum);
                }
            },
            { view: View ->
                BakeAppTracker.trackAppClick(recipe.recipeName, "product", "submit_comment")
            },
            { recipeCommentNum: Int ->
                recipe.commentNum = recipeCommentNum
                renderCommentNum(recipe.commentNum)
            },
            object : NotifyCommentFindListener {
                override fun onNotFound() {
                    // A notified comment that can't be found closes this page.
                    finish()
                }

                override fun onFound(notifyComment: Comment, primaryComment: Comment) {}
            })
        dialog.show();
    }

    private fun showPurchaseListDialog(recipeId: Long, recipeName: String, purchaseType: Int) {
        // purchaseType is the 0, 1 or 2 that the three purchase groups pass in bindRecipe.
        PurchaseListAddDialog(this, dialogManager, recipeId, recipeName, purchaseType).show()
    }

    companion object {
        private const val TAG = "RecipeDetailActivity";

        // 评论目标类型：菜谱
        private const val COMMENT_TARGET_RECIPE = 19
    }


}
