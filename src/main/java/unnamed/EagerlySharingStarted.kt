/*
 * Sharing strategy that ignores the subscriber count and emits a single START command, so sharing
 * begins at once.
 */
package unnamed

import kotlinx.coroutines.flow.SharingCommand

class EagerlySharingStarted : SharingStrategy {
	override fun command(subscriptionCount: ValueSource<Int>): ValueStream<SharingCommand> {
		return FlowFactory.of(SharingCommand.START)
	}

	override fun toString(): String {
		return "SharingStarted.Eagerly"
	}
}
