/*
 * On each click, copies the title, description, jump link and thumbnail into a new ShareInfo. It
 * then shows a ShareDialog built from the activity, the dialog manager, a ShareOptionMapper over
 * that ShareInfo and a fixed int array. Afterwards it records a share click for recipe or theme
 * data and finally reports the click to the auto-track helper.
 */
package unnamed

import android.app.Activity
import android.view.View
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.cook.course.recipe.data.RecipeDetailData
import com.vallenix.android.cook.course.theme.data.ThemeDetail
import com.vallenix.android.module.share.ShareInfo
import com.vallenix.android.module.share.utils.ShareHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ShareClickListener(
    private val title: String,
    private val description: String,
    private val jumpUrl: String,
    private val thumbUrl: String,
    private val activity: Activity,
    private val dialogManager: DialogManager,
    private val recipeData: Any
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val shareInfo = ShareInfo().apply {
            title = this@ShareClickListener.title
            description = this@ShareClickListener.description
            jumpUrl = this@ShareClickListener.jumpUrl
            thumbUrl = this@ShareClickListener.thumbUrl
        }
        ShareDialog(
            activity,
            dialogManager,
            ShareOptionMapper(shareInfo),
            intArrayOf(1, 0, 2, 3, 4)
        ).show(true)
        // The recipe page passes its RecipeDetailData, the theme page its ThemeDetail.
        if (recipeData is RecipeDetailData) BakeAppTracker.trackAppClick(recipeData.recipeName, "product", "share")
        // Both type checks run independently; data of any other type records no share click.
        if (recipeData is ThemeDetail) BakeAppTracker.trackAppClick(recipeData.singleTitle, "theme", "share")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Turns each input into share data for the same ShareInfo; an input that is null or not a
     * Number throws.
     */
    private class ShareOptionMapper(private val shareInfo: ShareInfo) : java.util.function.Function<Any?, Any> {
        override fun apply(t: Any?): Any {
            val channel = t
            return ShareHelper.createShareData(shareInfo, (channel as Number).toInt())
        }
    }
}
