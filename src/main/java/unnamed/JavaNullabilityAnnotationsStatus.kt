/*
 * Holds report levels for before and after a version; by default both levels match and the version
 * is 1.0.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel

internal data class JavaNullabilityAnnotationsStatus(
    val reportLevelBefore: ReportLevel,
    val sinceVersion: SinceVersion? = SinceVersion(1, 0),
    val reportLevelAfter: ReportLevel = reportLevelBefore
) {
    companion object {
        val DEFAULT = JavaNullabilityAnnotationsStatus(ReportLevel.STRICT, SinceVersion(1, 0), ReportLevel.STRICT);
    }
}
