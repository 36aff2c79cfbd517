package unnamed

import com.vallenix.android.common.FbAppConfig

/**
 * 各服务地址统一维护
 */
object ApiHosts {
    @JvmField
    var comDomain = "learnhub.example"

    @JvmField
    var cnDomain = "learnhub-cn.example"

    /** The system property that points every host below at one server (the backend stand-in). */
    const val BACKEND_SETTING = "chushi.backend"

    /**
     * The setting's value without a trailing "/", e.g. "http://127.0.0.1:8080", or null when it
     * is unset; read on every call.
     */
    @JvmStatic
    fun backendUrl(): String? = System.getProperty(BACKEND_SETTING)?.trimEnd('/')?.ifEmpty { null }

    private val backend = backendUrl()

    /**
     * Computed once when the object is initialised. Later changes to comDomain or cnDomain do not
     * reach domain or the hosts built from it.
     */
    @JvmField
    val domain = if (FbAppConfig.getInstance().isCnDomain()) cnDomain else comDomain

    /** The host of the app's REST API, which the host helper (ApiConfig.getApiHost) returns. */
    @JvmField
    val DEFAULT = backend ?: SchemeProvider.getScheme() + "api." + domain

    /**
     * Reads the backend setting on every call (like ApiConfig.getApiHost), so that a setting made
     * after this object was first used (a test's stand-in on its own port) is followed.
     */
    val heraHost: String
        get() = backendUrl() ?: SchemeProvider.getScheme() + "hera-webapp." + domain

    @JvmField
    val algoHost = backend ?: SchemeProvider.getScheme() + "algo." + domain

    @JvmField
    val loginHost = backend ?: SchemeProvider.getScheme() + "login." + domain

    @JvmField
    val marketHost = backend ?: SchemeProvider.getScheme() + "market-api." + domain

    @JvmField
    val wwwHost = backend ?: SchemeProvider.getScheme() + "www." + domain

    /**
     * Always https and comDomain, whatever the scheme or cn setting (unless the backend setting
     * is set).
     */
    @JvmField
    val wwwUrl = backend ?: "https://www.$comDomain"

    @JvmField
    val depotHost = backend ?: SchemeProvider.getScheme() + "depot." + domain

    @JvmField
    val depotUrl = backend ?: "https://depot.$comDomain"

    @JvmField
    val mHost = backend ?: SchemeProvider.getScheme() + "m." + domain

    @JvmField
    val orcHost = backend ?: SchemeProvider.getScheme() + "orc." + domain

    @JvmField
    val urlimgHost = backend ?: SchemeProvider.getScheme() + "urlimg." + domain


    @JvmField
    val cometHost = backend ?: SchemeProvider.getScheme() + "comet." + domain

    @JvmStatic
    fun buildServiceHost(service: String): String {
        // Unlike the fields above, reads the config and both domain vars on every call.
        return backendUrl() ?: (SchemeProvider.getScheme()).toString() + service + "." + (if (FbAppConfig.getInstance().isCnDomain()) cnDomain else comDomain)
    }
}
