/*
 * Shows one video theme in a list row: a muted, looping player under a radial gradient mask, a
 * title and subtitle, and buttons to collect the theme, open its recipe, follow the recipe or open
 * comments. The holder keeps one player for its whole life. bindItem swaps in a new themeItem,
 * while prepareVideo, play, stop and release are called from outside. Click listeners are set once
 * and read themeItem at click time. The asynchronous collect callbacks check that the item is
 * still bound before touching the button.
 */
package com.vallenix.android.home.home.theme

import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.media3.common.Player
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.home.home.databinding.CookHomeThemeVideoBinding
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import unnamed.AccountManager
import unnamed.BindingViewHolder
import unnamed.CookCourseApi
import unnamed.LoginManager
import unnamed.MediaPresenter
import unnamed.RouteRequest
import unnamed.Router

class VideoThemeViewHolder(val parentView: ViewGroup) :
        BindingViewHolder<CookHomeThemeVideoBinding>(parentView, CookHomeThemeVideoBinding::class.java) {

    var themeItem: ThemeItem? = null

    /**
     * Created once per holder and reused across bindings; the setup lambda sets seek steps of 5000
     * ms.
     */
    val player: MediaPresenter = MediaPresenter(itemView.context, null) {
        it.setSeekBackIncrementMs(5000L)
        it.setSeekForwardIncrementMs(5000L)
    }

    init {
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        player.setMuted(true)

        binding.apply {
            playerView.player = player.getPlayer()
            playerView.useController = false
            mask.background = GradientDrawable().apply {
                colors = intArrayOf(0x00000000, 0x66212121)
                gradientType = GradientDrawable.RADIAL_GRADIENT
                shape = GradientDrawable.RECTANGLE
                gradientRadius = ScreenUtils.getScreenWidth().toFloat()
            }

            // A logged-out user is sent to login and nothing is collected. When no item is bound,
            // the click does nothing.
            collect.setOnClickListener {
                if (!AccountManager.getInstance().isLogin()) {
                    LoginManager.toLogin(ActivityUtils.getActivityByContext(itemView.context) as FbActivity)
                } else {
                    themeItem?.run {
                        collectTheme(this)
                    }
                }
            }

            // Both recipe buttons do nothing unless the bound item has a recipe. bindItem also
            // hides them in that case.
            recipeEntry.setOnClickListener {
                themeItem?.run {
                    recipe?.run {
                        Router.getInstance().open(binding.root.context, "/cook/recipe/${recipeId}")
                    }
                }
            }

            follow.setOnClickListener {
                themeItem?.run {
                    recipe?.run {
                        Router.getInstance().open(binding.root.context, "/cook/follow?recipeId=$recipeId")
                    }
                }
            }

            comment.setOnClickListener {
                openThemeDetail(true)
            }

            itemView.setOnClickListener {
                openThemeDetail(false)
            }
        }
    }

    /**
     * Does nothing and returns null when no item is bound or the host activity is not an
     * FbActivity. The comment button passes -1 as notifyCommentId, and a tap on the row passes 0.
     * Whatever result comes back, the collect state is queried again.
     */
    fun openThemeDetail(notifyCommentInput: Boolean) = themeItem?.run {
        val activity = ActivityUtils.getActivityByContext(itemView.context)
        if (activity is FbActivity) {
            activity.activityResultHelper.startForResult(activity,
                    RouteRequest.Builder()
                            .path("/cook/video_theme/${themeId}")
                            .addParam("notifyCommentId", if (notifyCommentInput) -1L else 0L)
                            .build()
            ) { result: ActivityResult? ->
                refreshCollectState(themeItem!!.themeId)
            }
        }
    }

    fun play() {
        player.requestPlay()
        Log.e("CookThemeListFragment", "play: $layoutPosition")
    }

    /**
     * Points the player at the bound item's video and prepares it. Without a bound item, the
     * player is left untouched.
     */
    fun prepareVideo() {
        themeItem?.run {
            player.apply {
                setSourceWithCache(video, true)
                prepare()
            }
        }
    }

    fun release() {
        player.release()
    }

    /**
     * A null item clears themeItem but leaves the previous text and button state on screen.
     */
    fun bindItem(item: ThemeItem?) {
        themeItem = item
        item?.let {
            binding.apply {
                title.text = it.themeTitle
                subTitle.text = it.subTitle

                val readyToFollow = it.recipe != null
                recipeEntry.setVisibility(if(readyToFollow) View.VISIBLE else View.GONE)
                follow.setVisibility(if(readyToFollow) View.VISIBLE else View.GONE)
            }

            refreshCollectState(it.themeId)
        }
    }

    fun stop() {
        Log.e("CookThemeListFragment", "stop: $layoutPosition")
        player.stop()
    }

    /**
     * Chooses delete or add from the item's current flag, and flips the flag only when the server
     * answers true. For example, collected false leads to addCollect, and an answer of true sets
     * collected to true. The button changes only if the same instance is still bound.
     */
    fun collectTheme(item: ThemeItem) {
        val api = CookCourseApi.createApi()
        if (item.collected) {
            api.deleteCollect(0, arrayOf(item.themeId))
        } else {
            api.addCollect(0, arrayOf(item.themeId))
        }.subscribe(object : BaseRspObserver<Boolean>() {

            override fun onSuccess(b: Boolean) {
                if (!b) {
                    return
                }
                item.collected = !item.collected
                if (themeItem === item) {
                    binding.collect.setSelected(item.collected)
                }
            }
        })
    }

    /**
     * The answer is written only if the bound item still has themeId when the response arrives.
     */
    fun refreshCollectState(themeId: Long) {
        CookCourseApi.createApi().isCollected(0, themeId)
                .subscribe(object : BaseRspObserver<Boolean>() {

                    override fun onSuccess(b: Boolean) {
                        // Compares ids rather than instances, so an item rebound with the same
                        // themeId still takes the answer.
                        if (themeItem?.themeId != themeId) {
                            return
                        }
                        themeItem?.collected = b
                        binding.collect.isSelected = b
                    }
                })
    }
}
