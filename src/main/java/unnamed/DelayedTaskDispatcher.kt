package unnamed

/**
 * Dispatcher base that also implements [DelaySupport].
 */
sealed class DelayedTaskDispatcher : MainDispatcherBase(), DelaySupport
