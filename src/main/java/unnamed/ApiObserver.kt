package unnamed

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** An Rx observer whose every callback does nothing unless a subclass overrides it. */
open class ApiObserver<T : Any> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
