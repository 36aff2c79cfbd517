/*
 * Supplies a dimension resource as whole pixels, read again on every get().
 */
package unnamed

import android.content.res.Resources

class DimensionProvider(private val resId: Int, private val resources: Resources) : ValueProvider<Int> {
    override fun get(): Int {
        return resources.getDimensionPixelSize(resId)
    }
}
