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
import unnamed.ConType
import unnamed.ContextUtil
import unnamed.ImApiFactory
import unnamed.MessageConverter
import unnamed.MessageForwarder
import unnamed.ProfileLoader
import unnamed.RouteRequest
import unnamed.Router
import unnamed.SearchSummary
import unnamed.StringUtil
import unnamed.el5
import unnamed.jb5
import unnamed.k97
import unnamed.n9
import unnamed.nc5

@Route("/im/{contentType}/searchChat/{identify}")
class SearchPageAct : BaseActivity() {
    @PathVariable
    private lateinit var contentType: SearchContentType
    @PathVariable
    private lateinit var identify: String
    /**
     * Defaults to 2 when the route has no type parameter; it is sent to queryConversationId and
     * copied into the summary.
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
        binding.titleBar.setTitle(contentType.title)
        // Text search still sets the title above but hides the whole title bar.
        if (contentType == SearchContentType.Text) {
            binding.titleBar.visibility = View.GONE
        }
        // a failed request falls back to an empty profile or an id of 0
        jb5.D0(
            ProfileLoader.loadSelfProfile().Z(TIMUserProfile()),
            ImApiFactory.getApi().queryConversationId(type, identify, identify)
                .T { rsp: BaseRsp<String> -> parseIdFromRsp(rsp) }
                .Z(0L),
            { selfProfile: TIMUserProfile, id: Long? ->
                buildSummary(
                    this@SearchPageAct,
                    selfProfile,
                    id
                )
            })
            .m0(k97.b())
            .V(n9.a())
            .subscribe(object : BaseApiObserver<SearchSummary>() {
                override fun onSuccess(data: SearchSummary) {
                    // Each response adds one page to binding.content. Text and any other type not
                    // listed fall through to the message page.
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
                            // The calendar page is filled by bind, while the image and file pages
                            // use initList.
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
        private fun buildSummary(
            self: SearchPageAct,
            selfProfile: TIMUserProfile,
            id: Long?
        ): SearchSummary {
            val summary = SearchSummary()
            // The fallback keeps a failed lookup at 0 rather than null, so the summary can carry
            // conversationId 0; a null id would throw here.
            summary.conversationId = id!!
            summary.type = self.type
            summary.selfId = selfProfile.getIdentifier()
            // An empty nickname falls back to the identifier, so a user without a nickname still
            // gets a display name.
            summary.selfName =
                if (!StringUtil.isEmpty(selfProfile.getNickName())) selfProfile.getNickName() else selfProfile.getIdentifier()
            summary.selfAvatarUrl = selfProfile.getFaceUrl()
            summary.userPeer = self.identify
            summary.peerName = self.name
            summary.peerAvatarUrl = self.avatarUrl
            return summary
        }

        private fun parseIdFromRsp(rsp: BaseRsp<String>): Long {
            // The id comes back as a string; toLong throws NumberFormatException when it is not a
            // decimal long.
            return rsp.data.toLong()
        }

        @JvmStatic
        fun findMessageAndForward(context: Context, summary: SearchSummary, item: SearchItem) {
            // Only an FbActivity offers the dialog manager; any other context returns silently,
            // with no progress shown and nothing forwarded.
            val act = ContextUtil.findActivity(context)
            if (act !is FbActivity) {
                return
            }
            // This progress dialog is dismissed in both onFailure and onSuccess, so every outcome
            // of the lookup closes it.
            act.getDialogManager().showProgress(act, "")
            val locator = MessageLocatorExt(
                item.getMsgRandom(),
                item.getMsgTime(),
                item.getSender(),
                item.getReceiver(),
                item.getMsgIdInDb()
            )
            // The item's conversation id is parsed to Long here and throws NumberFormatException
            // if it is not numeric.
            locator.setConversationId(item.getConversationId().toLong())
            // summary.type holds the server-side type, so it must be converted with
            // ConType.server2SdkType before the SDK lookup.
            TIMManager.getInstance()
                .getConversation(ConType.server2SdkType(summary.type), summary.userPeer)
                .F { conversation: TIMConversation ->
                    loadMessagesAround(
                        locator,
                        conversation
                    )
                }
                .subscribe(object :
                    BaseObserver<el5<List<TIMMessage>, Boolean>>() {
                    override fun onFailure(code: Int, ex: Throwable?) {
                        super.onFailure(code, ex)
                        ToastUtils.B("\u6d88\u606f\u672a\u627e\u5230")
                        act.getDialogManager().dismissProgress()
                    }

                    override fun onSuccess(result: el5<List<TIMMessage>, Boolean>) {
                        act.getDialogManager().dismissProgress()
                        val messages = result.a
                        val loc = locator.timMessageLocator()
                        // If several loaded messages match the locator, findLast picks the last
                        // one in list order; no match gives the same toast as a failed load.
                        val msgLocal: TIMMessage? = messages.findLast { loc.checkEquals(it) }
                        if (msgLocal != null) {
                            val cacheMessage = MessageConverter.convert(msgLocal)
                            MessageForwarder.getInstance().forward(context, cacheMessage)
                        } else {
                            ToastUtils.B("\u6d88\u606f\u672a\u627e\u5230")
                        }
                    }
                })
        }

        private fun loadMessagesAround(
            locator: MessageLocatorExt,
            conversation: TIMConversation
        ): nc5<el5<List<TIMMessage>, Boolean>> {
            return MessageRequestManager.requestMessagesAround(conversation, locator)
        }

        @JvmStatic
        fun jumpToChat(context: Context, summary: SearchSummary, item: SearchItem) {
            val locator = MessageLocatorExt(
                item.getMsgRandom(),
                item.getMsgTime(),
                item.getSender(),
                item.getReceiver(),
                item.getMsgIdInDb()
            )
            // The locator is built the same way as in findMessageAndForward and is passed to the
            // chat route as the "locator" parameter.
            locator.setConversationId(item.getConversationId().toLong())
            Router.getInstance().open(
                context,
                RouteRequest.Builder()
                    .path(
                        String.format(
                            "/im/chat/%s",
                            summary.userPeer
                        )
                    )
                    .addParam("type", 2)
                    .addParam("locator", locator)
                    .build()
            )
        }
    }
}
