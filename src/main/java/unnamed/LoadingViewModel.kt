package unnamed

import androidx.lifecycle.MutableLiveData as LiveData2
import androidx.lifecycle.ViewModel as BaseViewModel

class LoadingViewModel: BaseViewModel() {

    /**
     * Starts as true, so the screen and its pages load as soon as they observe it; posting true
     * reloads them.
     */
    val updateData = LiveData2(true)

}
