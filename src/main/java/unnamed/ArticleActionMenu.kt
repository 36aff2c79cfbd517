/*
 * Builds the action menu for one article in a feed and carries out what its buttons do: like,
 * follow the article's source, open the detail page or the source's article list, and a
 * not-interested popup. Each constructor sets either an activity or a fragment as the host.
 * resolveActivity and resolveContext return whichever one is set, and every navigation, login
 * prompt and LiveData observer depends on that host. Like and follow create a new view model on
 * each tap and observe its request state with the host as lifecycle owner. On success they flip
 * the article's local flag and count. ArticleActionCallback reports outcomes back to the list
 * owner.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.business.moment.bean.Article
import com.vallenix.android.common.AppRuntime
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.common.fragment.FbFragment
import com.vallenix.android.moment.R
import com.vallenix.android.moment.topic.Topic
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Locale

class ArticleActionMenu {
    var activity: FbActivity? = null
    var fragment: FbFragment? = null
    var pageId: String? = null
    var topic: Topic? = null

    constructor(activity: FbActivity?, pageId: String?) {
        this.activity = activity
        this.pageId = pageId
    }

    constructor(fragment: FbFragment?, pageId: String?) {
        this.fragment = fragment
        this.pageId = pageId
    }

    /**
     * Each click handler logs its event and then hands off to a method below. The detail and
     * source handlers return the result of openPage. The feedback handler is registered only when
     * showFeedback is true, and anchor is used only by that popup.
     */
    fun buildMenu(callback: ArticleActionCallback?, anchor: View?, showFeedback: Boolean): ArticleActionsHolder {
        val builder = ArticleActionsHolder.FeedbackMenuBuilder()
            .setOnLikeClick { article ->
                EventLogger.getInstance().log("30050010")
                requestLike(article, callback)
                null
            }
            .setOnFollowClick { article ->
                EventLogger.getInstance().log("30050005")
                requestFollow(article, callback)
                true
            }
            .setOnArticleClick { article ->
                EventLogger.getInstance().addParam("type", "资讯文章").log("30050012")
                // For a local recommend-experience article, source is "experience"; otherwise it
                // is empty. The same value is sent to tracking and passed as a route parameter.
                val source = if (article.isLocalRecommendExperience) "experience" else ""
                ArticleTracker.trackClick(article, 1, pageId, source)
                // The detail page is routed by article id with request code 1991. topic and pageId
                // are passed as they are, so they may be null.
                val routeRequest = RouteRequest.PageRouteBuilder()
                    .uri(String.format("/moment/article/detail/%s", article.id))
                    .addParam("articleExtendInfo", article.extendInfo)
                    .addParam("topic", topic)
                    .addParam("pageId", pageId)
                    .addParam("source", source)
                    .requestCode(1991)
                    .build()
                val result = openPage(routeRequest)
                // onDetailOpened is called whether or not openPage succeeded.
                callback?.onDetailOpened(article)
                result
            }
            .setOnSourceClick { article ->
                EventLogger.getInstance().log("30050008")
                // The source id is formatted with a fixed locale, so the number in the URI does
                // not depend on the device locale.
                val intent = RouteRequest.PageRouteBuilder()
                    .uri(String.format(Locale.CHINA, "/android/column/article_list/page?sourceId=%d", article.sourceInfo.id))
                    .requestCode(2001)
                    .build()
                openPage(intent)
            }
        if (showFeedback) {
            builder.setOnFeedbackClick { article ->
                EventLogger.getInstance().log("30050007")
                showFeedbackMenu(article, anchor, callback)
                true
            }
        }
        // If activity is null, the builder gets fragment, even when fragment is also null.
        return if (activity != null) builder.build(activity) else builder.build(fragment)
    }

    /**
     * Needs a host: when activity is null, fragment must be non-null or the !! throws.
     */
    fun resolveActivity(): FbActivity {
        return activity ?: fragment!!.fbActivity
    }

    /**
     * Supplies the lifecycle owner for the LiveData observers below, and they force-unwrap it.
     */
    fun resolveContext(): LifecycleOwner? {
        return if (activity != null) activity else fragment
    }

    fun openPage(request: RouteRequest): Boolean {
        return Router.getInstance().open(resolveActivity(), request)
    }

    /**
     * A user who is not logged in is sent to login and sees no popup. A logged-in user with a null
     * anchor gets nothing. Item 0 ("不看此动态") is tracked as 3 with no toast. Item 1 shows the toast
     * and is tracked as 4. Both items call onNotInterested.
     */
    fun showFeedbackMenu(article: Article, anchor: View?, callback: ArticleActionCallback?) {
        if (!AccountManager.getInstance().isLogin()) {
            LoginManager.toLogin(resolveActivity())
        } else if (anchor != null) {
            PopupMenuBuilder()
                .setCancelText(resolveActivity().getString(R.string.cancel))
                .addItem("不看此动态")
                .addItem("减少这类内容")
                .setOnItemClickListener { action, _ ->
                    if (action != 0) {
                        ToastHelper.show("将为您减少此类内容推荐")
                    }
                    callback?.onNotInterested(article)
                    ArticleTracker.trackFeedback(article, if (action == 0) 3 else 4)
                }
                .setOnCancelClickListener {
                    // Cancelling the popup only logs an event with state "取消"; the callback is not
                    // told.
                    EventLogger.getInstance().addParam("state", "取消").log("30040112")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                .show(anchor)
        }
    }

    /**
     * Any existing observers on the view model's like LiveData for this host are removed first.
     * The request is sent with the current isLike. On success (state 1) the flag and count are
     * flipped: isLike false with likeNum 10 becomes true with 11. On failure (state 2) the server
     * message is shown, or a default text, and onActionCancelled is called. Both outcomes remove
     * the observers again.
     */
    fun requestLike(article: Article, callback: ArticleActionCallback?) {
        val vm = ExploreViewModel()
        vm.getLikeLiveData(false).removeObservers(resolveContext()!!)
        vm.getLikeLiveData(true).observe(resolveContext()!!, Observer<RequestProcess> { process ->
            when (process.getState()) {
                1 -> {
                    article.isLike = !article.isLike
                    article.likeNum += if (article.isLike) 1 else -1
                    vm.getLikeLiveData(false).removeObservers(resolveContext()!!)
                }
                2 -> {
                    val msg = process.getMessage()
                    ToastUtils.showShort(if (msg.isNullOrEmpty()) "点赞失败" else msg)
                    callback?.onActionCancelled(article)
                    vm.getLikeLiveData(false).removeObservers(resolveContext()!!)
                }
            }
        })
        // When extendInfo is null, -1 is sent as reqId.
        val reqId = if (article.extendInfo != null) article.extendInfo.reqId else -1L
        vm.like(article.isLike, article.id, 1, reqId, pageId)
    }

    /**
     * Returns false without a request for a tourist, after calling onActionCancelled and opening
     * login. Otherwise it sends the current isInterest. On success it toggles isInterest, moves
     * interestNum by one in the same direction and calls onFollowChanged.
     */
    fun requestFollow(article: Article, callback: ArticleActionCallback?): Boolean {
        if (LoginManager.getInstance().isTourist()) {
            callback?.onActionCancelled(article)
            LoginManager.toLogin(resolveActivity())
            return false
        }
        val vm = ColumnFollowViewModel()
        vm.getFollowLiveData(false).removeObservers(resolveContext()!!)
        vm.getFollowLiveData(true).observe(resolveContext()!!, Observer<RequestProcess> { process ->
            when (process.getState()) {
                1 -> {
                    article.sourceInfo.isInterest = !article.sourceInfo.isInterest
                    article.sourceInfo.interestNum += if (article.sourceInfo.isInterest) 1 else -1
                    callback?.onFollowChanged()
                }
                2 -> {
                    // The failure text is chosen from the state before the request: while still
                    // following, it reports a failed unfollow.
                    ToastUtils.showShort(if (article.sourceInfo.isInterest) "取消关注失败" else "关注失败")
                    vm.getFollowLiveData(false).removeObservers(resolveContext()!!)
                }
            }
        })
        vm.follow(article.sourceInfo.id, article.sourceInfo.isInterest)
        return true
    }

    /**
     * onNotInterested and onActionCancelled have empty default bodies, so implementers only need
     * onFollowChanged and onDetailOpened.
     */
    interface ArticleActionCallback {
        fun onFollowChanged()

        fun onDetailOpened(article: Article)

        fun onNotInterested(article: Article) {
        }

        fun onActionCancelled(article: Article) {
        }
    }

    /**
     * Shows a short toast centred on screen using the app-wide context. The feedback popup uses
     * it.
     */
    companion object ToastHelper {
        fun show(message: String?) {
            val toast = Toast.makeText(AppRuntime.getInstance().getContext(), message, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
