package unnamed

import android.view.View
import android.view.ViewGroup
import com.vallenix.android.im.data.message.Message
import com.vallenix.android.im.data.message.TextMessage
import com.vallenix.android.im.databinding.ImReplyTargetViewBinding
import com.tencent.imsdk.v2.V2Utils

/**
 * Manages the reply target UI and state for both single and group chat.
 */
class ReplyTargetController(val isGroup: Boolean) {

    /**
     * The binding and input render stay null until bindView. Before that, setReplyMessage only
     * records the message.
     */
    private var binding: ImReplyTargetViewBinding? = null
    private var inputRender: TextInputRender? = null
    var replyMessage: Message? = null
        private set

    /**
     * Update the reply message and reflect it in the UI.
     * Pass null to clear the reply target.
     */
    fun setReplyMessage(message: Message?) {
        replyMessage = message
        binding?.let { targetBinding ->
            if (message == null) {
                targetBinding.root.visibility = View.GONE
            } else {
                targetBinding.root.visibility = View.VISIBLE
                // 一行展示 sender：summary
                val senderName = message.getSenderName()
                targetBinding.replyContent.text = "$senderName：${message.summaryText()}"
                // The close listener is set again for each non-null message. Clearing goes through
                // setReplyMessage(null), which hides the view.
                targetBinding.replyClose.setOnClickListener {
                    // 清空回复目标
                    setReplyMessage(null)
                }
            }
        }
        // 群聊：把被回复的人同步到输入框
        if (inputRender != null && message != null && isGroup && !message.isSelf) {
            // Own messages are never mentioned. This also runs when bindView replays the stored
            // message, so the mention is inserted again on every bind.
            inputRender?.insertAtUser(message.sender, message.getSenderName(), true)
        }
    }

    /**
     * Bind the reply target view.
     */
    fun bindView(view: ViewGroup, textInputRender: TextInputRender) {
        this.binding = ImReplyTargetViewBinding.bind(view)
        // Replaying the stored message lets a reply chosen before the view was bound still show.
        this.inputRender = textInputRender

        // 根据当前状态渲染目标与摘要
        setReplyMessage(replyMessage)
    }

    /**
     * Clear the current reply target.
     */
    fun clearReply() {
        setReplyMessage(null)
    }

    /**
     * Build a TextMessage with optional quote attachment and group @.
     *
     * @param text The text content from the input field.
     * @return A Message ready to send.
     */
    fun buildReplyMessage(text: CharSequence): Message {
        val message = TextMessage.buildFromCharSequence(text)
        replyMessage?.let { quoted ->
            message.attachQuote(quoted)
            if (isGroup && !quoted.isSelf) {
                // Group replies to others also carry an @ of the quoted sender, matching the
                // mention inserted into the input.
                V2Utils.setAt(message.timMessage.v2TIMMessage, listOf(quoted.sender))
            }
        }
        return message
    }

    /**
     * Whether a reply target is currently set.
     */
    fun hasReply(): Boolean = replyMessage != null
}
