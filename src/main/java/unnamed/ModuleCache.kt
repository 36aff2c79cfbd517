package unnamed

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.safeClassLoader

private val loaderCache: ConcurrentMap<ClassLoaderKey, WeakReference<RuntimeModule>> = ConcurrentHashMap()

fun Class<*>.getOrCreateModule(): RuntimeModule {
  val loader = this.safeClassLoader

  val key = ClassLoaderKey(loader)

  // A cleared weak entry is removed only if it is still the same reference.
  val cached = loaderCache[key]
  if (cached != null) {
    cached.get()?.let { return it }
    loaderCache.remove(key, cached)
  }

  val module = RuntimeModule.create(loader)

  try {
    while (true) {
      // putIfAbsent returns null when our module was stored, so it is returned.
      val cachedReference = loaderCache.putIfAbsent(key, WeakReference(module)) ?: return module

      // Another thread won the race; use its module while still reachable.
      cachedReference.get()?.let { return it }
      // The value obtained from the cache has been GC'ed, so we replace it with our module and try again
      loaderCache.remove(key, cachedReference)
    }
  } finally {
    // Drops the key's strong reference on every exit path, including returns.
    key.setStrongReference(null)
  }
}
