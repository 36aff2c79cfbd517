package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Follows and unfollows a column (an article's source), reporting the outcome as a [RequestProcess]. */
class ColumnFollowViewModel : ViewModel() {
    private val follows = RequestLiveData()

    /** The live data of the follow requests; renew starts a fresh one, without the old observers. */
    fun getFollowLiveData(renew: Boolean): MutableLiveData<RequestProcess> = follows.get(renew)

    /** Unfollows the column when isInterest (followed now), else follows it. */
    fun follow(sourceId: Long, isInterest: Boolean) {
        follows.report(if (isInterest) MomentApi.getInstance().unfollowColumn(sourceId)
        else MomentApi.getInstance().followColumn(sourceId))
    }
}
