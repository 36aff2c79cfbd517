/*
 * Binds each notification in the comment inbox to a NotificationCommentHolder, passing the holder
 * the adapter's activity along with the item.
 */
package unnamed

import android.view.ViewGroup
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.cook.course.comment.receive.Notification

/** The rows of the comment inbox: one NotificationCommentHolder a notification. */
class NotificationAdapter(private val activity: FbActivity) : BaseListAdapter<Notification, NotificationCommentHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationCommentHolder(parent)

    override fun onBindViewHolder(holder: NotificationCommentHolder, position: Int) {
        // A position for which getItem returns null is left unbound, so the holder's views keep
        // whatever they last showed.
        getItem(position)?.let { holder.bind(activity, it) }
    }
}
