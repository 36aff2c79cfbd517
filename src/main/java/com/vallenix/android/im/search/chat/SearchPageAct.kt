/*
 * Shows one kind of search result for a single chat, picked by the route's content type, and holds
 * helpers the result pages call to jump to or forward a message. On create, the user's own profile
 * and the server's conversation id are fetched in parallel on the io thread and zipped into a
 * SearchSummary. On the main thread, exactly one page view is added to the content container and
 * seeded with that summary. The companion helpers build a MessageLocatorExt from a search item or
 * an IM message, then either open the chat route at that point or load the IM messages around it
 * and forward the match. The router-injected fields and the binding are lateinit, so they must be
 * filled before onCreate reads them.
 */
package com.vallenix.android.im.search.chat

import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.im.chat.message.MessageRequestManager
import com.vallenix.android.im.data.message.MessageLocatorExt
import com.vallenix.android.im.databinding.ImChatSearchPageActivityBinding
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseApiObserver
import com.vallenix.android.retrofit.observer.BaseObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserProfile
import androidx.core.util.Pair
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.ConType
import unnamed.ForwardManager
import unnamed.ImApiFactory
import unnamed.MessageConverter
import unnamed.MessageFetcher
import unnamed.ProfileLoader
import unnamed.RouteRequest
import unnamed.Router
import unnamed.SearchSummary
import org.apache.commons.lang3.StringUtils

/**
 * The contentType and identify values come from the path, while type, name and avatarUrl come from
 * request parameters.
 */
@Route("/im/{contentType}/searchChat/{identify}")
class SearchPageAct : BaseActivity() {
    @PathVariable
    private lateinit var contentType: SearchContentType
    @PathVariable
    private lateinit var identify: String
    /**
     * This defaults to 2 when the request has no type. The value goes to queryConversationId and
     * into the summary, and ConType.server2SdkType converts it for the IM SDK.
     */
    @RequestParam
    private var type = 2
    @RequestParam
    private var name: String? = null
    @RequestParam
    private var avatarUrl: String? = null

    @ViewBinding
    private lateinit var binding: ImChatSearchPageActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title comes from the content type, but for Text the whole title bar is hidden.
        binding.titleBar.setTitle(contentType.title)
        if (contentType == SearchContentType.Text) {
            binding.titleBar.visibility = View.GONE
        }
        // a failed request falls back to an empty profile or an id of 0
        Observable.zip(
            ProfileLoader.loadSelfProfile().onErrorReturnItem(TIMUserProfile()),
            ImApiFactory.getApi().queryConversationId(type, identify, identify)
                .map { rsp: BaseRsp<String> -> parseIdFromRsp(rsp) }
                .onErrorReturnItem(0L),
            { selfProfile: TIMUserProfile, id: Long? ->
                buildSummary(
                    this@SearchPageAct,
                    selfProfile,
                    id
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseApiObserver<SearchSummary>() {
                // Image, File and Calendar each get their own page. Text and any other type fall
                // to MessagePage, and only one page is added per success.
                override fun onSuccess(data: SearchSummary) {
                    when (contentType) {
                        SearchContentType.Image -> {
                            val imagePage = ImagePage(binding.content)
                            binding.content.addView(imagePage.itemView)
                            imagePage.initList(data)
                        }

                        SearchContentType.File -> {
                            val filePage = FilePage(binding.content)
                            binding.content.addView(filePage.itemView)
                            filePage.initList(data)
                        }

                        SearchContentType.Calendar -> {
                            val calendarPage = CalendarPage(binding.content)
                            binding.content.addView(calendarPage.itemView)
                            calendarPage.bind(data)
                        }

                        else -> {
                            val messagePage = MessagePage(binding.content)
                            binding.content.addView(messagePage.itemView)
                            messagePage.initData(data)
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * The self name falls back to the identifier when the nickname is empty, so a profile with
         * nickname "" and identifier "u7" yields "u7". The peer name and avatar are copied from
         * request params and may stay null.
         */
        private fun buildSummary(
            self: SearchPageAct,
            selfProfile: TIMUserProfile,
            id: Long?
        ): SearchSummary {
            val summary = SearchSummary()
            // The id is non-null here because the map yields a Long and the error fallback is 0L,
            // so a failed query stores 0.
            summary.conversationId = id!!
            summary.type = self.type
            summary.selfId = selfProfile.getIdentifier()
            summary.selfName =
                if (!StringUtils.isEmpty(selfProfile.getNickName())) selfProfile.getNickName() else selfProfile.getIdentifier()
            summary.selfAvatarUrl = selfProfile.getFaceUrl()
            summary.userPeer = self.identify
            summary.peerName = self.name
            summary.peerAvatarUrl = self.avatarUrl
            return summary
        }

        /**
         * For example, data "12345" gives 12345L. Non-numeric data makes toLong throw, and
         * onCreate's onErrorReturnItem turns that into 0.
         */
        private fun parseIdFromRsp(rsp: BaseRsp<String>): Long {
            return rsp.data.toLong()
        }

        @JvmStatic
        fun findMessageAndForward(context: Context, summary: SearchSummary, item: SearchItem) {
            // This needs the FbActivity's dialog manager, so for any other context the method
            // returns before showing anything.
            val act = ActivityUtils.getActivityByContext(context)
            if (act !is FbActivity) {
                return
            }
            // This progress dialog is dismissed in both onFailure and onSuccess, so every outcome
            // of the lookup closes it.
            act.getDialogManager().showProgress(act, "")
            // the backend's time is in milliseconds, the IM's (which the locator matches) in seconds
            val locator = MessageLocatorExt(
                item.getMsgRandom(),
                item.getMsgTime() / 1000,
                item.getSender(),
                item.getReceiver(),
                item.getMsgIdInDb()
            )
            // The search item carries the conversation id as a string, but the locator needs a
            // Long.
            locator.setConversationId(item.getConversationId().toLong())
            // The conversation is resolved from the summary's SDK type and peer, and the IM
            // messages around the locator are loaded off the main thread.
            TIMManager.getInstance()
                .getConversation(ConType.server2SdkType(summary.type), summary.userPeer)
                .flatMap { conversation: TIMConversation ->
                    loadMessagesAround(
                        locator,
                        conversation
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<Pair<List<TIMMessage>, Boolean>>() {
                    override fun onFailure(code: Int, ex: Throwable?) {
                        super.onFailure(code, ex)
                        // This shows a short toast, the same one shown when the load succeeds but
                        // holds no match.
                        ToastUtils.showShort("\u6d88\u606f\u672a\u627e\u5230")
                        act.getDialogManager().dismissProgress()
                    }

                    override fun onSuccess(result: Pair<List<TIMMessage>, Boolean>) {
                        act.getDialogManager().dismissProgress()
                        // The Boolean half of the pair is not read here. Only the message list is
                        // searched.
                        val messages = result.first!!
                        val loc = locator.timMessageLocator()
                        // findLast scans the whole list and keeps the last message the locator's
                        // checkEquals accepts, so with duplicate matches the latest in list order
                        // wins.
                        val msgLocal: TIMMessage? = messages.findLast { loc.checkEquals(it) }
                        if (msgLocal != null) {
                            // The SDK message is converted before forwarding, because
                            // ForwardManager takes the converted form.
                            val cacheMessage = MessageConverter.convert(msgLocal)
                            ForwardManager.getInstance().forward(context, cacheMessage)
                        } else {
                            ToastUtils.showShort("\u6d88\u606f\u672a\u627e\u5230")
                        }
                    }
                })
        }

        private fun loadMessagesAround(
            locator: MessageLocatorExt,
            conversation: TIMConversation
        ): ObservableSource<Pair<List<TIMMessage>, Boolean>> {
            // This delegates to MessageRequestManager, which finds the messages around the locator
            // in the conversation.
            return MessageRequestManager.loadMessagesAround(conversation, locator)
        }

        @JvmStatic
        fun jumpToChat(context: Context, summary: SearchSummary, item: SearchItem) {
            // The locator is built the same way as in findMessageAndForward, but it opens the chat
            // directly with no progress dialog or lookup.
            val locator = MessageLocatorExt(
                item.getMsgRandom(),
                item.getMsgTime() / 1000,
                item.getSender(),
                item.getReceiver(),
                item.getMsgIdInDb()
            )
            locator.setConversationId(item.getConversationId().toLong())
            openChatAt(context, summary, locator)
        }

        /** Opens the chat searched at the located message. */
        fun openChatAt(context: Context, summary: SearchSummary, locator: MessageLocatorExt) {
            // The chat path embeds the peer, so userPeer "u42" gives "/im/chat/u42". The type and
            // locator travel as request params for the chat screen to position itself.
            Router.getInstance().open(
                context,
                RouteRequest.Builder()
                    .path(
                        String.format(
                            "/im/chat/%s",
                            summary.userPeer
                        )
                    )
                    .addParam("type", summary.type)
                    .addParam("locator", locator)
                    .build()
            )
        }

        /** The chat's IM history, newest first (the pages that search it on the device: text, images, days). */
        fun loadHistory(summary: SearchSummary): Observable<List<TIMMessage>> =
            TIMManager.getInstance().getConversation(ConType.server2SdkType(summary.type), summary.userPeer)
                .flatMap { MessageFetcher.loadMessages(it, null, 1000) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        /** Opens the chat at this message of its IM history. */
        fun openChatAt(context: Context, summary: SearchSummary, message: TIMMessage) {
            // The IM message's own random and timestamp are used without dividing by 1000, unlike
            // the search item path. The receiver is the peer when the message was sent by self and
            // selfId otherwise, and the database id is 0.
            val locator = MessageLocatorExt(message.rand, message.timestamp(), message.sender,
                if (message.isSelf) summary.userPeer else summary.selfId, 0)
            // The conversation id comes from the summary, so it is 0 when the id query failed.
            locator.setConversationId(summary.conversationId)
            openChatAt(context, summary, locator)
        }
    }
}
