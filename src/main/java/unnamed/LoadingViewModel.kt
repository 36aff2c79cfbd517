package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LoadingViewModel: ViewModel() {

    /**
     * Starts as true, so the screen and its pages load as soon as they observe it; posting true
     * reloads them.
     */
    val updateData = MutableLiveData(true)

}
