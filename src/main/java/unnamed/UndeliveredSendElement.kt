package unnamed

import kotlinx.coroutines.internal.callUndeliveredElement

internal class UndeliveredSendElement<E>(
    pollResult: E,
    cont: CancellableResumer<Unit>,
    @JvmField val onUndeliveredElement: Function1<E,Unit>
) : SendElement<E>(pollResult, cont) {

    /**
     * The sender is resumed only after the base resume succeeds. On failure it
     * returns false without resuming it.
     */
    override fun tryResumeSend(): Boolean {
        if (!super.tryResumeSend()) return false
        completeResumeSend()
        return true
    }

    override fun completeResumeSend() {
        super.completeResumeSend()
    }
}
