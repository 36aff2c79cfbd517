/*
 * Holds a message locator and reads its conversation id once, at construction.
 */
package unnamed

import com.tencent.imsdk.ext.message.TIMMessageLocator

/**
 * 持有 [TIMMessageLocator] 及其会话 id
 */
class MessageLocatorWrapper(val messageLocator: TIMMessageLocator) {

    val conversationId: String? = messageLocator.conversationId

}
