package unnamed

import kotlinx.coroutines.internal.callUndeliveredElement

internal class UndeliveredSendElement<E>(
    pollResult: E,
    cont: CancellableResumer<Unit>,
    @JvmField val onUndeliveredElement: Function1<E,Unit>
) : SendElement<E>(pollResult, cont) {

    /**
     * The undelivered-element handler runs only after the base resume succeeds. On failure it
     * returns false without calling it.
     */
    override fun tryResumeSend(): Boolean {
        if (!super.tryResumeSend()) return false
        completeResumeSend()
        return true
    }

    override fun completeResumeSend() {
        onUndeliveredElement.callUndeliveredElement(element, cont.context)
    }
}
