/*
 * Compares dot-separated version strings using only their first and last segments.
 */
package unnamed

object VersionUtils {

    @JvmStatic
    fun getMajorVersion(firmwareVersion: String?): Int {
        if (firmwareVersion != null) {
            // Returns the last segment, not the first, so "2.0.15" gives 15. A non-numeric last
            // segment throws NumberFormatException.
            return firmwareVersion.split('.').last().toInt()
        }
        return 0
    }

    /**
     * 是否为较新版本：首段版本号相同且末段版本号更大时为较新版本
     */
    @JvmStatic
    fun isNewerVersion(currVersion: String?, newVersion: String?): Boolean {
        if (currVersion == null || newVersion == null) {
            return false
        }
        val currVerList = currVersion.split('.')
        val newVerList = newVersion.split('.')
        if (currVerList[0] != newVerList[0]) {
            return false
        }
        // Example: "1.2.3" to "1.0.5" gives 3 < 5, so true; middle segments are ignored.
        return currVerList.last().toInt() < newVerList.last().toInt()
    }
}
