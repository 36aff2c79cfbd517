/*
 * Joins the display text of fragments whose type is 1, in list order, and skips all others; an
 * empty list gives an empty string.
 */
package unnamed

import com.vallenix.android.cook.course.comment.data.PostContentFrag

/**
 * 拼接 type 为 1 的片段的 display
 */
object TextExtractor {
    fun extractText(contentFrags: List<PostContentFrag>): String {
        val content = StringBuilder()
        contentFrags.forEach {
            if (it.type == 1) {
                content.append(it.display)
            }
        }
        return content.toString()
    }
}
