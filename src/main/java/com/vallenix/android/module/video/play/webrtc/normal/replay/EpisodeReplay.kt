package com.vallenix.android.module.video.play.webrtc.normal.replay

/**
 * The replay of an episode: its recorded media, and the questions and red packets that the class
 * gave out, each at its time (ms of the media). Read by Gson; a missing list is null.
 */
class EpisodeReplay(
    val mediaUrl: String? = null,
    val questions: List<Question>? = null,
    val redPackets: List<RedPacket>? = null,
) {
    /** A question with its options; answer is the index of the right one. */
    class Question(
        val questionId: Long = 0,
        val time: Long = 0,
        val content: String? = null,
        val options: List<String>? = null,
        val answer: Int = 0,
    )

    class RedPacket(
        val redPacketId: Long = 0,
        val time: Long = 0,
        val title: String? = null,
        val desc: String? = null,
    )
}
