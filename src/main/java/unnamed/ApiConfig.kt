package unnamed

/**
 * The host of the app's REST API, read on every call: the backend setting (ApiHosts.BACKEND_SETTING)
 * when it is set, else ApiHosts.DEFAULT. The code also reaches it as HostConfig.getHost(),
 * AppConfig2.getHost(), HostUtils.getApiHost() and ApiUrls.host().
 */
object ApiConfig {
    @JvmStatic
    fun getApiHost(): String = ApiHosts.backendUrl() ?: ApiHosts.DEFAULT
}
