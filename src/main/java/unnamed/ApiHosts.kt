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

    /**
     * Computed once when the object is initialised. Later changes to comDomain or cnDomain do not
     * reach domain or the hosts built from it.
     */
    @JvmField
    val domain = if (FbAppConfig.getInstance().isCnDomain()) cnDomain else comDomain

    @JvmField
    val heraHost = SchemeProvider.getScheme() + "hera-webapp." + domain

    @JvmField
    val algoHost = SchemeProvider.getScheme() + "algo." + domain

    @JvmField
    val loginHost = SchemeProvider.getScheme() + "login." + domain

    @JvmField
    val marketHost = SchemeProvider.getScheme() + "market-api." + domain

    @JvmField
    val wwwHost = SchemeProvider.getScheme() + "www." + domain

    /**
     * Always https and comDomain, whatever the scheme or cn setting.
     */
    @JvmField
    val wwwUrl = "https://www.$comDomain"

    @JvmField
    val depotHost = SchemeProvider.getScheme() + "depot." + domain

    @JvmField
    val depotUrl = "https://depot.$comDomain"

    @JvmField
    val mHost = SchemeProvider.getScheme() + "m." + domain

    @JvmField
    val orcHost = SchemeProvider.getScheme() + "orc." + domain

    @JvmField
    val urlimgHost = SchemeProvider.getScheme() + "urlimg." + domain


    @JvmField
    val cometHost = SchemeProvider.getScheme() + "comet." + domain

    @JvmStatic
    fun buildServiceHost(service: String): String {
        // Unlike the fields above, reads the config and both domain vars on every call.
        return (SchemeProvider.getScheme()).toString() + service + "." + (if (FbAppConfig.getInstance().isCnDomain()) cnDomain else comDomain)
    }
}
