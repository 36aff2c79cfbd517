/*
 * Returns a freshly built constant version triple on each call.
 */
package unnamed

internal object KotlinVersionHolder {

    @JvmStatic
    fun currentVersion(): SinceVersion {
        return SinceVersion(1, 6, 21)
    }
}
