/*
 * Handles user actions on moment posts: liking, following, the more menu (hide, block, report,
 * delete), and opening the detail, forward, homepage and image viewer pages. It also builds a
 * PostActionsHolder wired to these handlers. It wraps either an activity or a fragment, and
 * openPage, hostActivity, lifecycleOwner and buildPostMenu each use whichever one was given.
 * Request results come back through observers bound to that lifecycle owner and are passed to the
 * caller through PostActionListener callbacks. pageId and topic are added to statistics calls and
 * route parameters.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.business.moment.bean.Post
import com.vallenix.android.common.AppContextHolder
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.fragment.FbFragment
import com.vallenix.android.moment.R
import com.vallenix.android.moment.post.homepage.blacklist.BlockTypeDialog
import com.vallenix.android.moment.post.homepage.blacklist.BlockTypeInfo
import com.vallenix.android.moment.topic.Topic
import com.vallenix.android.pickimage.Image
import java.util.LinkedList
import java.util.Locale

/**
 * 处理帖子相关操作，
 * - 点赞
 * - 关注
 * - 转发
 * - 举报、拉黑、删除
 * - 创建、建立PostActionsHolder
 */
class PostActionController {
    /**
     * Callbacks to the page that shows the posts. onPostDeleted and onFollowed have no default
     * body, so every implementer must supply them; the rest do nothing by default. onLikeChanged
     * is also fired by followUser when login is needed or a follow fails.
     */
    interface PostActionListener {

        /**
         * 点赞或关注未成功时回调
         */
        fun onLikeChanged(post: Post) {}

        /**
         * 画廊打开时回调
         */
        fun onImagesViewed(post: Post) {}

        /**
         * 详情打开时回调
         */
        fun onDetailOpened(post: Post) {}

        /**
         * 屏蔽用户后回调
         */
        fun onUserBlocked(userId: Long) {}

        /**
         * 帖子被移除后回调
         */
        fun onPostDeleted(deletedPost: Post)

        /**
         * 关注成功后回调
         */
        fun onFollowed()
    }

    /**
     * One ExploreViewModel lives as long as the controller and is reused by every toggleLike call.
     */
    private val viewModel = ExploreViewModel()
    private val actionHelper = ActionHelper()
    /**
     * Only one of activity and fragment is set, by whichever constructor ran. The getters at the
     * end fall back to fragment with !! when activity is null.
     */
    private var activity: FbActivity? = null
    val pageId: String?
    var topic: Topic? = null
    private var fragment: FbFragment? = null

    constructor(activity: FbActivity, pageId: String?) {
        this.activity = activity
        this.pageId = pageId
    }

    constructor(fragment: FbFragment, pageId: String?) {
        this.fragment = fragment
        this.pageId = pageId
    }

    /**
     * Opens the route from the activity when one exists, otherwise from the fragment, and returns
     * Router's result.
     */
    private fun openPage(page: RouteRequest): Boolean {
        return if (activity != null) {
            Router.getInstance().open(activity, page)
        } else {
            Router.getInstance().openFromFragment(fragment, page)
        }
    }

    /**
     * 点赞
     */
    fun toggleLike(post: Post, listener: PostActionListener?) {
        viewModel.getResult(false).removeObservers(lifecycleOwner)
        // The observer changes the post only after the server reports status 1, so the liked flag
        // and count change only on a confirmed request.
        viewModel.getResult(true).observe(lifecycleOwner) {
            // 状态：1 成功，2 失败
            when (it.status) {
                1 -> {
                    post.liked = !post.liked
                    // liked has just been flipped, so its new value picks the sign. For example,
                    // an unliked post with likeNum 10 becomes liked with 11, and a liked post with
                    // 10 becomes unliked with 9.
                    post.setLikeNum(post.likeNum + if (!post.liked) -1 else 1)
                    viewModel.getResult(false).removeObservers(lifecycleOwner)
                }
                2 -> {
                    val message = it.message
                    // Uses a fixed failure text when the server message is empty, then tells the
                    // listener that the like did not take effect.
                    ToastUtils.B(if (CollectionUtils.isEmpty(message)) "点赞失败" else message)
                    listener?.onLikeChanged(post)
                    viewModel.getResult(false).removeObservers(lifecycleOwner)
                }
                else -> {}
            }
        }
        // The request sends the liked state before toggling, the post id, the constant 3, the
        // extend info reqId (or -1 when extendInfo is null) and the page id.
        viewModel.like(
            post.liked,
            post.id,
            3,
            if (post.extendInfo == null) -1
            else post.extendInfo.reqId,
            pageId
        )
    }

    /**
     * 举报功能 弹窗
     */
    @Suppress("NAME_SHADOWING")
    fun showMoreMenu(post: Post, anchorView: View?, listener: PostActionListener?) {
        // Anonymous users are sent to login and never see the menu.
        if (AccountManager2.get().isAnonymous) {
            LoginManager.launchLogin(hostActivity, false)
            return
        }

        // No menu is shown without an anchor view.
        if (anchorView != null) {
            val userInfo = post.userInfo
            val isSelf = AccountManager2.get().userId == userInfo.userId
            // Users with role 2 or 3 count as managers. On their posts, other users get only the
            // hide-this-post item.
            val isManager = userInfo.userRole == 2
                    || userInfo.userRole == 3
            val menuBuilder = PopupMenuBuilder()
            menuBuilder.setCancelText(hostActivity.getString(R.string.cancel))
            // The numbers are the item types that the when below dispatches on. An own post offers
            // only delete (4). Other posts offer hide post (0) and, unless the author is a
            // manager, hide user (1), report (2) and block (3).
            if (isSelf) {
                menuBuilder.addItem("删除", 4)
            } else {
                menuBuilder.addItem("不看此动态", 0)
                if (!isManager) {
                    menuBuilder.addItem("不看此人", 1)
                    menuBuilder.addItem("举报垃圾内容", 2)
                    menuBuilder.addItem("拉黑该用户", 3)
                }
            }
            menuBuilder.setOnItemClickListener { _, item ->
                val viewModel = PostDeleteViewModel(pageId)
                viewModel.getResult(false).observe(lifecycleOwner) {
                    // 状态：0 进行中，1 成功，2 失败
                    when (it.status) {
                        // Status 0 shows a progress dialog. Status 1 and 2 dismiss it, then either
                        // report the returned post as deleted or show the error message.
                        0 -> hostActivity.dialogManager.showProgress(hostActivity, "正在删除")
                        1 -> {
                            hostActivity.dialogManager.dismissProgress()
                            listener?.onPostDeleted(it.data as Post)
                        }
                        2 -> {
                            hostActivity.dialogManager.dismissProgress()
                            ToastUtils.B(it.message)
                        }
                        else -> {}
                    }
                }
                when (item.type) {
                    0 -> {
                        trackEvent("不想看到本条动态")
                        // Hiding a post sends no request: the listener drops it as if deleted, and
                        // the action is recorded with code 3.
                        listener?.onPostDeleted(post)
                        PostStatistics.recordAction(post, 3)
                    }
                    1 -> {
                        trackEvent("不想看到该用户的动态")
                        showToast("将不再为您推荐该用户动态")
                        // The listener gets the author's id so it can act on that user's posts;
                        // the action is recorded with code 5.
                        listener?.onUserBlocked(userInfo.userId)
                        PostStatistics.recordAction(post, 5)
                    }
                    2 -> {
                        trackEvent("举报")
                        // bizId joins the current user id and the post id with an underscore; user
                        // 12 and post 345 give "12_345".
                        val bizId = AccountManager2.get().userId.toString() + "_" + post.id
                        val route = RouteRequest.PageRouteBuilder()
                            .path("/complain/5")
                            .param("bizId", bizId)
                            .param("postId", post.id)
                            .requestCode(6001)
                            .build()
                        openPage(route)
                    }
                    3 -> {
                        val blockTypeDialog = BlockTypeDialog(hostActivity, post.userInfo.userId, post.userInfo.displayName, false)
                        blockTypeDialog.setOnSelectedListener { blockTypeIds ->
                            if (listener != null && blockTypeIds.contains(BlockTypeInfo.Type.HIDE_POSTS)) {
                                listener.onUserBlocked(userInfo.userId)
                            }
                            EventTracker.track(30080015L)
                        }
                        blockTypeDialog.show()
                    }
                    4 -> {
                        viewModel.delete(post)
                    }
                }
            }
                .setOnCancelClickListener {
                    trackEvent("取消")
                }
                .show(anchorView)
        }
    }

    /**
     * 关注
     */
    fun followUser(post: Post, listener: PostActionListener?): Boolean {
        // When login is needed, the listener gets onLikeChanged, login is launched and false is
        // returned, with no follow request sent.
        if (LoginManager.get().needLogin()) {
            listener?.onLikeChanged(post)
            LoginManager.launchLogin(hostActivity, false)
            return false
        }
        actionHelper.toggleFollow(
            lifecycleOwner,
            post.userRelation,
            { aBoolean: Boolean? ->
                listener?.let {
                    // A true result calls onFollowed and a false result calls onLikeChanged;
                    // nothing is called when there is no listener.
                    if (aBoolean!!) {
                        it.onFollowed()
                    } else {
                        it.onLikeChanged(post)
                    }
                }
                true
            }
        )

        // This check runs after toggleFollow is started and reads userRelation.isFollow at that
        // moment. A null relation is never tracked.
        if (post.userRelation != null && !post.userRelation.isFollow) {
            EventTracker.track(30040114L)
        }
        return true
    }

    /**
     * 操作菜单栏
     */
    fun buildPostMenu(
        listener: PostActionListener?,
        feedbackAnchor: View?,
        enableFeedback: Boolean
    ): PostActionsHolder {
        // Each handler records its own event before acting. The like, follow and feedback handlers
        // return true once they have started their work.
        val actionsBuilder = PostActionsHolder.Builder()
            .setOnLike {
                EventTracker.track(30050011L)
                toggleLike(it, listener)
                true
            }
            .setOnOpenHomepage { userId ->
                EventTracker.track(30050008L)
                val route = RouteRequest.PageRouteBuilder()
                    .path("/moment/home/$userId")
                    .requestCode(2002)
                    .build()
                openPage(route)
            }
            .setOnImagesClick { post, index -> showImageViewer(post, index, listener) }
            .setOnFollow {
                EventTracker.track(30050006L)
                followUser(it, listener)
                true
            }
            .setOnForward {
                EventTracker.track(30040113L)
                // The forward is recorded with the page id before the forward page opens, and the
                // post and current topic are passed as route parameters.
                PostStatistics.recordForward(it, pageId)
                val route = RouteRequest.PageRouteBuilder()
                    .path("/moment/post/forward")
                    .requestCode(1970)
                    .param("post", it)
                    .param("topic", topic)
                    .build()
                openPage(route)
            }
            .setOnDetail {
                // Posts marked isLocalRecommendExperience get source "experience" and all others
                // an empty source; link clicks and the image viewer use the same rule.
                val source = if (it.isLocalRecommendExperience) "experience" else ""
                PostStatistics.recordView(it, 1, pageId, source)
                listener?.onDetailOpened(it)
                // The path embeds the post id; id 42 gives /moment/post/detail/42.
                val route = RouteRequest.PageRouteBuilder()
                    .path(String.format(Locale.getDefault(), "/moment/post/detail/%d", it.id))
                    .param("postExtendInfo", it.extendInfo)
                    .param("topic", topic)
                    .param("pageId", pageId)
                    .param("source", source)
                    .requestCode(1992)
                    .build()
                openPage(route)
            }
            .setOnLink { post, linkInfo ->
                val source = if (post.isLocalRecommendExperience) "experience" else ""
                PostStatistics.recordLinkClick(post, linkInfo, pageId, source)
            }

        // The feedback handler, which opens the more menu at feedbackAnchor, is attached only when
        // enableFeedback is true.
        if (enableFeedback) {
            actionsBuilder.setOnFeedback {
                EventTracker.track(30050007L)
                showMoreMenu(it, feedbackAnchor, listener)
                true
            }
        }

        // The holder is built for the activity when one exists, otherwise for the fragment, the
        // same choice openPage makes.
        return if (activity != null) {
            actionsBuilder.build(activity)
        } else {
            actionsBuilder.buildForFragment(fragment)
        }
    }

    /**
     * 点击配图预览大图
     */
    fun showImageViewer(post: Post, pos: Int, listener: PostActionListener?): Boolean {
        val source = if (post.isLocalRecommendExperience) "experience" else ""
        PostStatistics.recordView(post, 2, pageId, source)
        // Each picture's large url becomes one Image in the post's picture order, so pos points to
        // the same picture in the viewer.
        val images = LinkedList<Image>()
        for (pic in post.pics) {
            val image = Image()
            image.setPath(pic.largeUrl)
            images.add(image)
        }
        val route = RouteRequest.PageRouteBuilder()
            .path("/moment/images/view")
            .param("initIndex", pos)
            .param("images", images)
            .param("action", "save")
            .requestCode(1902)
            .build()
        // The listener is told before the viewer opens; the method returns openPage's result.
        listener?.onImagesViewed(post)
        return openPage(route)
    }

    /**
     * Falls back to the fragment's FbActivity when the controller wraps a fragment.
     */
    val hostActivity: FbActivity
        get() = activity ?: fragment!!.fbActivity

    /**
     * The activity or fragment whose lifecycle all result observers are bound to.
     */
    private val lifecycleOwner: LifecycleOwner
        get() = activity ?: fragment!!

    /**
     * All more-menu events use one event id, with the chosen action as the state value.
     */
    private fun trackEvent(state: String) {
        EventTracker.track(30040112L, "state", state)
    }

    companion object {
        fun showToast(msg: String?) {
            // Shows a short toast centered on screen, using the context from AppContextHolder
            // rather than the host's.
            val toast = Toast.makeText(AppContextHolder.getInstance().context, msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
