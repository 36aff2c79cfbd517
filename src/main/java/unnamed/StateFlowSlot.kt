package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * _state is null when free, otherwise idle, signalled, or a continuation waiting to be woken.
 */
internal class StateFlowSlot : PoolSlot<StateFlowImpl<*>>() {
    @Volatile
    private var _state: Any? = null

    override fun tryAllocate(flow: StateFlowImpl<*>): Boolean {
        if (_state != null) return false
        _state = StateMarkers.idle()
        return true
    }

    suspend fun await() {
        return suspendCancellableCoroutine sc@ { cont ->
            if (assertionsEnabled && _state is u60<*>) throw AssertionError() // can be idle or signalled
            // Parks only while idle, so a signal that arrives before suspension is never lost.
            if (stateUpdater.compareAndSet(this, StateMarkers.idle(), cont)) return@sc
            // CAS failed -- the only possible reason is that it is already in signalled state
            if (assertionsEnabled && _state != StateMarkers.signalled()) throw AssertionError()
            cont.resume(Unit)
        }
    }

    override fun freeLocked(flow: StateFlowImpl<*>): Array<Continuation<Unit>?> {
        _state = null // free
        return EMPTY_RESUMES // nothing more to do
    }

    fun wakeUp() {
        // Loop until the slot's state is successfully changed
        while (true) {
            val state = _state
                ?: return // this slot is free - skip it
            if (state == StateMarkers.signalled()) return // already in signalled state
            if (state == StateMarkers.idle()) {
                // mark as signalled
                if (stateUpdater.compareAndSet(this, state, StateMarkers.signalled())) return
            } else {
                // The slot is set back to idle before resuming, so only the waker whose CAS wins
                // resumes the continuation.
                if (stateUpdater.compareAndSet(this, state, StateMarkers.idle())) {
                    (state as u60<Unit>).resume(Unit)
                    return
                }
            }
        }
    }

    fun checkAndReset(): Boolean {
        // Consumes any pending signal. The !! needs an allocated slot, because a free slot holds
        // null.
        val state = stateUpdater.getAndSet(this, StateMarkers.idle())!!
        if (assertionsEnabled && state is u60<*>) throw AssertionError() // cannot hold a waiting continuation
        return state == StateMarkers.signalled()
    }

    companion object {
        private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            StateFlowSlot::class.java,
            Any::class.java, "_state"
        )
    }
}
