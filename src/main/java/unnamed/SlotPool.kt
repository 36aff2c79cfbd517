package unnamed

/**
 * A pool of slots that are created on demand, picked in a round-robin fashion
 * and reused after release. The slot array starts with two entries and doubles
 * when every slot is taken.
 */
abstract class SlotPool<S : PoolSlot<*>> {

    /**
     * Slots of this pool.
     * Created slots are kept in this array and reused after release.
     */
    var slots: Array<S?>? = null
        private set

    /**
     * Number of acquired slots that are not released yet.
     */
    var size: Int = 0

    /**
     * The index where the search for the next slot starts.
     */
    private var nextIndex = 0

    /**
     * Observable count of acquired slots, created lazily by [availability].
     */
    private var semaphore: SubscriberCount? = null

    /**
     * Created on first read from the current size. After that, acquire and release keep it in step
     * by +1 and -1.
     */
    val availability: ValueSource<Int> get() = synchronized(this) { semaphore ?: SubscriberCount(size).also { semaphore = it } }

    abstract fun createSlotArray(size: Int): Array<S?>

    abstract fun createSlot(): S

    @Suppress("UNCHECKED_CAST")
    fun acquire(): S {
        val slot: S
        synchronized(this) {
            var slots = slots
            if (slots == null) {
                slots = createSlotArray(2)
                this.slots = slots
            } else if (size >= slots.size) {
                slots = slots.copyOf(slots.size * 2)
                this.slots = slots
            }
            // round-robin search for a slot that can be allocated, creating missing slots on the way
            var candidate = nextIndex
            var entry: S
            do {
                var current = slots[candidate]
                if (current == null) {
                    current = createSlot()
                    slots[candidate] = current
                }
                entry = current
                candidate++
                if (candidate >= slots.size) candidate = 0
            } while (!(entry as PoolSlot<Any>).allocate(this))
            slot = entry
            // The next search begins just after the slot taken here.
            nextIndex = candidate
            size += 1
            semaphore
        }?.increment(1)
        return slot
    }

    @Suppress("UNCHECKED_CAST")
    fun release(slot: S) {
        val subscriberCount: SubscriberCount?
        val resumes = synchronized(this) {
            size -= 1
            subscriberCount = semaphore
            // With no slots held, the search restarts at index 0.
            if (size == 0) nextIndex = 0
            (slot as PoolSlot<Any>).free(this)
        }
        // Continuations returned by free are resumed only after the lock is released.
        for (continuation in resumes) {
            continuation?.resumeWith(Result.success(UnitValue))
        }
        subscriberCount?.increment(-1)
    }
}
