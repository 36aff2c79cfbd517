/*
 * Turns a subscriber count source into sharing commands; Presets offers eager and lazy starters.
 */
package unnamed

import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StartedLazily

interface SharingStrategy {
    fun command(subscriptionCount: ValueSource<Int>): Continuation2<SharingCommand>

    companion object Presets {
        val eagerly: SharingStrategy = EagerlySharingStarted()
        val lazily: SharingStrategy = StartedLazily()
    }
}
