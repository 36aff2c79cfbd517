package unnamed

object CommentHintProvider {
    /** The input's hint when the comment answers nobody in particular. */
    fun defaultHint(): String = "说点什么吧…"
}
