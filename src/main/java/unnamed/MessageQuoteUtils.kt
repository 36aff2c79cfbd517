/*
 * Extension functions on Message that store a quote of another message as JSON in this message's
 * cloud custom data and read it back. attachQuote snapshots the target through buildQuoteData.
 * parseQuote returns null when parsing throws or when the reply has no message ID.
 */
package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.vallenix.android.im.data.custom.CloudCustomData
import com.vallenix.android.im.data.custom.QuoteData
import com.vallenix.android.im.data.message.Message

/*
 * 消息引用工具，负责构建引用消息的数据结构并写入消息扩展字段，
 * 同时从消息中解析引用信息。
 */

fun Message.attachQuote(target: Message) {
    val cloudCustomData = CloudCustomData(target.buildQuoteData())
    timMessage.v2TIMMessage.cloudCustomData = GsonUtils.toJson(cloudCustomData)
}

fun Message.parseQuote(): QuoteData? {
    return runCatching {
        val cloudCustomData = GsonUtils.fromJson(
            timMessage.v2TIMMessage.cloudCustomData,
            CloudCustomData::class.java
        )
        // A reply whose messageID is null or empty counts as no quote.
        cloudCustomData.messageReply?.takeIf { !it.messageID.isNullOrEmpty() }
    }.getOrNull()
}

fun Message.summaryText(): String {
    // Summaries of messages with these type numbers get a bracketed tag in front. All other types
    // use the summary as is.
    val messageTypes = setOf(6, 16, 17, 18, 21, 22, 23, 24, 25)

    return if (type in messageTypes) {
        "[特殊消息]$summary"
    } else {
        summary.toString()
    }
}

fun Message.buildQuoteData(): QuoteData {
    return QuoteData(
        1,
        timMessage.v2TIMMessage.msgID,
        timMessage.nickName,
        summaryText(),
        timMessage.timestamp(),
        timMessage.seq,
        timMessage.v2TIMMessage.elemType
    )
}
