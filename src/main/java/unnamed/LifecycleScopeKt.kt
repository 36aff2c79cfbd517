/*
 * Exposes a lifecycle-bound coroutine scope for a LifecycleHolder, obtained from coroutineScopeOf
 * on each read of the property.
 */
package unnamed

public val LifecycleHolder.lifecycleScope: LifecycleBoundScope
    get() = coroutineScopeOf(this.lifecycle)
