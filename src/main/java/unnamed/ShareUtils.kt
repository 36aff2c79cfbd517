package unnamed

import android.graphics.Bitmap

/** Sharing that goes straight to a channel, without the share panel. */
object ShareUtils {
    /**
     * Shares a page of a WeChat mini program (its id and the page's path; webpageUrl for clients
     * without mini programs) with a title, a description and a picture, through the share SDK.
     */
    @JvmStatic
    fun shareMiniProgram(webpageUrl: String, miniProgramId: String, path: String, title: String?, description: String?, thumb: Bitmap) {
        ShareManager.getInstance().share(MiniProgramShare(webpageUrl, miniProgramId, path, title, description, thumb))
    }

    /** What a mini-program share hands the share SDK. */
    data class MiniProgramShare(
        val webpageUrl: String,
        val miniProgramId: String,
        val path: String,
        val title: String?,
        val description: String?,
        val thumb: Bitmap
    )
}
