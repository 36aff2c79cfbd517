package unnamed

import com.vallenix.android.cook.course.comment.data.UserInfo

object UserNameFormatter {
    /** The hint of a reply to the user, e.g. "回复 烤箱手"; null without a user or a name. */
    fun format(user: UserInfo?): String? = user?.displayName?.let { "回复 $it" }
}
