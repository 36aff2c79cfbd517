package unnamed

/**
 * Packs audio frames into the messages of a streaming recognition session: the first frame, the
 * frames after it and the end; the app id (from the service's credentials) goes into the first.
 */
abstract class DataPacker {
    private var appId: String = ""

    fun updateAppId(appId: String) {
        this.appId = appId
    }

    fun getAppId(): String = appId

    abstract fun buildStartFrame(data: ByteArray): List<String>

    abstract fun buildContinueFrame(data: ByteArray): List<String>

    abstract fun buildEndFrame(): String
}
