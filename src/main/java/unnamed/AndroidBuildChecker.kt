/*
 * Records once, by reflection, whether the class android.os.Build can be loaded.
 */
package unnamed

internal val isAndroidBuildPresent: Boolean = runCatching {
    Class.forName("android.os.Build")
}.isSuccess
