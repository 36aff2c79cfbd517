package unnamed

import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.internal.a

object ExceptionConstructorCache : ExceptionMapper() {
    private val lock = ReentrantReadWriteLock()
    /**
     * Weak keys let entries disappear once a class is unreferenced; a later lookup just rebuilds
     * it.
     */
    private val cache = WeakHashMap<Class<out Throwable?>, (Throwable?) -> Throwable?>()

    override fun mapException(throwable: Class<out Throwable?>): (Throwable?) -> Throwable? {
        val constructor = lock.read { cache[throwable] } // 캐시를 조회한다
        if (constructor == null) return lock.write { // 캐시에 없을 경우 주어진 예외에 대한 생성자를 구해 캐싱한다
            // Two threads can both miss under the read lock; getOrPut under the write lock stores
            // only the first result and returns it to both.
            cache.getOrPut(throwable) { a(throwable) } // 새로운 생성자를 구해 캐시에 추가한다
        }
        return constructor
    }
}
