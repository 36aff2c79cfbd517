package unnamed

import java.util.UUID

/**
 * The context of this run of the client: one id, made when the process first asks for it, that
 * ContextIdInterceptor adds to the app's REST requests as client_context_id.
 */
class ClientContext private constructor() {
    private val contextId = UUID.randomUUID().toString()

    fun getContextId(): String = contextId

    companion object {
        private val instance = ClientContext()

        @JvmStatic
        fun getInstance(): ClientContext = instance
    }
}
