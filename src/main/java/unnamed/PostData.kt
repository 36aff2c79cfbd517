/*
 * Holds the fields of one post: content fragments, pictures, link, topic and community data, plus
 * status and time. status, pics and time are var and can change after creation. id defaults to 0,
 * and uid defaults to AccountManager2.getInstance().getUserId(), evaluated for each instance built
 * without one.
 */
package unnamed

import com.vallenix.android.business.moment.bean.CommunityInfo
import com.vallenix.android.business.moment.bean.PostContentFrag
import com.vallenix.android.moment.topic.Topic

class PostData(
    val id: Int = 0,
    var status: Int,
    val contentFrags: List<PostContentFrag>?,
    var pics: List<String>?,
    val communityInfo: CommunityInfo?,
    val link: String?,
    val linkText: String?,
    val extraInfo: String?,
    val inputChannel: Int,
    val topicId: Int,
    val topicName: String?,
    val topic: Topic?,
    val campCommunityId: Long,
    val pageId: String?,
    val issueNotes: String?,
    val uid: Int = AccountManager2.getInstance().getUserId(),
    var time: Long,
) {
    companion object {

    }
}
