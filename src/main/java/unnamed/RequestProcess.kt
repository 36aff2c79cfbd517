package unnamed

import androidx.lifecycle.MutableLiveData
import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import io.reactivex.Observable

/** The progress of a request as a screen observes it: state 1 done, 2 failed (with the message). */
class RequestProcess(private val state: Int, private val message: String? = null) {
    fun getState(): Int = state

    fun getMessage(): String? = message

    companion object {
        const val SUCCESS = 1
        const val FAILURE = 2
    }
}

/** The live data of one kind of request, which a screen observes afresh for each request. */
class RequestLiveData {
    private var liveData = MutableLiveData<RequestProcess>()

    /** renew starts a fresh live data, without the observers of the last one. */
    fun get(renew: Boolean): MutableLiveData<RequestProcess> {
        if (renew) {
            liveData = MutableLiveData()
        }
        return liveData
    }

    /** Sends the request and reports its outcome to the live data of now. */
    fun report(request: Observable<BaseRsp<Boolean>>) {
        val target = liveData
        request.subscribe(object : BaseRspObserver<Boolean>() {
            override fun onSuccess(data: Boolean) {
                target.value = RequestProcess(RequestProcess.SUCCESS)
            }

            override fun onFailure(code: Int, e: Throwable) {
                super.onFailure(code, e)
                target.value = RequestProcess(RequestProcess.FAILURE, e.message)
            }
        })
    }
}
