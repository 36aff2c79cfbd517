package unnamed

class LoadingViewModel: BaseViewModel() {

    /**
     * Starts as true, so observers see loading until it is set to false.
     */
    val loadingState = LiveData2(true)

}
