package unnamed

import android.content.Context
import android.graphics.Typeface

/** Typefaces of the app's font files (assets/fonts/), each loaded once; a font that can't be loaded gives the default. */
object FontHelper {
    private val typefaces = HashMap<String, Typeface>()

    @JvmStatic
    fun getTypeface(context: Context, fontName: String): Typeface = typefaces.getOrPut(fontName) {
        try {
            Typeface.createFromAsset(context.assets, "fonts/$fontName")
        } catch (e: RuntimeException) {
            Typeface.DEFAULT
        }
    }
}
