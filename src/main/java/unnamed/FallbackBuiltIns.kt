/*
 * Provides one shared KotlinBuiltIns instance, created eagerly in the companion over a storage
 * manager labelled FallbackBuiltIns. Construction calls f(true).
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class FallbackBuiltIns :
    KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {
    override fun M(): aw5.a = aw5.a.a

    init {
        f(true)
    }

    companion object {
        val instance: KotlinBuiltIns = FallbackBuiltIns();
    }
}
