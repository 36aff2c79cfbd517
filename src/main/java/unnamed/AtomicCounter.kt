package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater

internal class AtomicCounter {

    // Only updated through numberUpdater, which looks the field up by name.
    @Volatile
    private var number = 1L

    /**
     * Atomic across threads; the first call returns 2, since number starts at 1.
     */
    fun nextValue() = numberUpdater.incrementAndGet(this)

    companion object {
        @JvmField
        val numberUpdater = AtomicLongFieldUpdater.newUpdater(AtomicCounter::class.java, "number")
    }
}
