package unnamed

import android.content.Context
import android.net.Uri

/** Opens the user agreement and the privacy policy, pages of the mobile web host, in the app's browser. */
object AgreementHelper {
    @JvmStatic
    fun openAgreement(context: Context) {
        Router.getInstance().open(context, "/browser?url=" + Uri.encode("${ApiHosts.mHost}/agreement"))
    }

    @JvmStatic
    fun openPrivacy(context: Context) {
        Router.getInstance().open(context, "/browser?url=" + Uri.encode("${ApiHosts.mHost}/privacy"))
    }
}
