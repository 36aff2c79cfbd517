/*
 * Adds a suppressed exception to a cause through Throwable methods that Cache looks up once by
 * reflection, on first access. If no matching addSuppressed is found, the Method is null and the
 * call does nothing. defaultRandom returns a new PlatformRandom on every call.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.random.Random

open class SuppressedExceptions {
    open fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        Cache.addSuppressed?.invoke(cause, exception)
    }

    // Throwable's suppression methods, looked up by reflection
    object Cache {
        @JvmField
        val addSuppressed: Method?

        @JvmField
        val getSuppressed: Method?

        init {
            // Only public methods, inherited ones included, are searched; addSuppressed must take
            // exactly one Throwable parameter, while getSuppressed is matched by name alone.
            val throwableMethods = Throwable::class.java.methods
            addSuppressed = throwableMethods.find {
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressed = throwableMethods.find { it.name == "getSuppressed" }
        }
    }

    open fun defaultRandom(): Random {
        return PlatformRandom()
    }
}
