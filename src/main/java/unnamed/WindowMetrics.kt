/*
 * Wraps a window's bounds holder and exposes the bounds as a Rect. Equality and hash code come
 * from the holder, so instances of the same class with equal bounds compare equal. A second
 * constructor, for tests, builds the holder from a Rect.
 */
package unnamed

import android.graphics.Rect
import androidx.annotation.RestrictTo

public class WindowMetrics constructor(
    private val _bounds: WindowBoundsHolder
) {

    @RestrictTo(RestrictTo.Scope.TESTS)
    public constructor(bounds: Rect) : this(WindowBoundsHolder(bounds)) {

    }

    public fun getBounds(): Rect {
        return _bounds.toRect()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || WindowMetrics::class.java != other::class.java) return false
        other as WindowMetrics
        return _bounds == other._bounds
    }

    override fun hashCode(): Int {
        return _bounds.hashCode()
    }

    override fun toString(): String {
        return "WindowMetrics { bounds: ${getBounds()} }"
    }

}
