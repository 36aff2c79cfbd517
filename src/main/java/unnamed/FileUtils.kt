package unnamed

import java.io.File

object FileUtils {
    /** Whether a file (or folder) is at path; false for null. */
    @JvmStatic
    fun exists(path: String?): Boolean = path != null && File(path).exists()
}
