package unnamed

// Creates an event loop bound to the calling thread
fun createForCurrentThread(): EventLoop = ThreadEventLoop(Thread.currentThread())
