package unnamed

/**
 * The page that hosts a feed of live episodes: a feed item's live page asks it to open an
 * episode's full play page, and tells it whether the live page is being touched (while it is,
 * the host's own paging holds still).
 */
interface PlayPageDelegate {
    /** Whether position is the feed item on screen now. */
    fun isCurrentItem(position: Int): Boolean

    fun openPlayPage(kePrefix: String, episodeId: Long, bizType: Int, bizId: Long)
}
