/*
 * Caches lists of classes keyed by a triple of classes and reuses one spare lookup key between get
 * calls so that a lookup usually does not allocate a new key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
    
  /**
   * getAndSet(null) hands the spare key to one caller at a time, and concurrent callers build
   * their own triple instead of sharing it.
   */
  public final AtomicReference<ClassTriple> cachedKey 
      = new AtomicReference<>();
  public final SimpleCache<ClassTriple, List<Class<?>>> cache 
      = new SimpleCache<>();

  @Nullable
  public List<Class<?>> get(@NonNull Class<?> type,
                            @NonNull Class<?> toModel,
                            @NonNull Class<?> fromModel) {
    ClassTriple key = cachedKey.getAndSet(null);
    if (key == null) {
      key = new ClassTriple(type, toModel, fromModel);
    } else {
      key.set(type, toModel, fromModel);
    }

    List<Class<?>> ret;
    synchronized (cache) {
      ret = cache.get(key);
    }
    // The key goes back to the pool only after the lookup; put always stores a fresh triple, so
    // the reused key never becomes a stored key.
    cachedKey.set(key);
    return ret;
  }

  public void put(@NonNull Class<?> type,
                  @NonNull Class<?> toModel,
                  @NonNull Class<?> fromModel,
                  @NonNull List<Class<?>> superClasses) {
    synchronized (cache) {
      cache.put(new ClassTriple(type, toModel, fromModel), superClasses);
    }
  }
}
