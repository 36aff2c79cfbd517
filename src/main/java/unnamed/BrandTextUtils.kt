/*
 * Fetches app string resources and, when the app config marks a custom brand, rewrites fixed
 * placeholder words: one with the configured company name, the other with the app code.
 */
package unnamed

import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import com.vallenix.android.common.FbAppConfig

object BrandTextUtils {
    /**
     * 获取本地化string，此处进行品牌化文案替换
     */
    @JvmStatic
    fun getLocalizedString(@StringRes res: Int): String {
        val str: String = Utils.getApp().getString(res)
        return replaceBrandName(str)
    }

    @JvmStatic
    fun replaceBrandName(str: String?): String {
        // Null or empty input yields an empty string; any other text comes back unchanged unless
        // the brand is custom.
        if (str == null || str.isEmpty()) {
            return ""
        }
        var temp: String = str
        if (FbAppConfig.getInstance().isCustomBrand()) {
            // Every occurrence of the placeholder is replaced, not just the first.
            temp = str.replace(Regex("示例"), FbAppConfig.getInstance().companyName)
        }
        return temp
    }

    @JvmStatic
    fun replaceAppCode(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }
        var temp: String = str
        if (FbAppConfig.getInstance().isCustomBrand()) {
            temp = str.replace(Regex("example"), FbAppConfig.getInstance().appCode)
        }
        return temp
    }
}
