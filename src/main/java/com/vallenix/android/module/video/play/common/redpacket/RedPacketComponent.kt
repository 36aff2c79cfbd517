/*
 * Shows a replay's red packets as playback passes their times. onReplayLoaded keeps the packets
 * sorted by time. onPosition makes the latest due, unshown packet current and shows its entry.
 * open() copies current into the opened view. Listening starts in init and stops in onDestroy.
 */
package com.vallenix.android.module.video.play.common.redpacket

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.module.video.R
import com.vallenix.android.module.video.play.common.Component
import com.vallenix.android.module.video.play.webrtc.normal.replay.EpisodeReplay
import com.vallenix.android.module.video.play.webrtc.normal.replay.ReplayEngine

/**
 * The red packets of the episode's replay (kePrefix, episode): each one's entry appears when the
 * playback reaches its time; a tap on the entry opens it (its title and text), a tap on the open
 * packet puts it away.
 */
class RedPacketComponent(
    activity: Activity,
    val kePrefix: String,
    val episode: Episode,
    private val engine: ReplayEngine,
    private val container: ViewGroup
) : Component, ReplayEngine.Listener {
    /**
     * Inflating with attachToRoot true returns container itself, so the lookups below search the
     * whole container.
     */
    private val root: View = LayoutInflater.from(activity).inflate(R.layout.video_replay_red_packet, container, true)
    private val entry: TextView = root.findViewById(R.id.red_packet_entry)
    private val opened: View = root.findViewById(R.id.red_packet_bg)
    private val title: TextView = root.findViewById(R.id.red_packet_title)
    private val desc: TextView = root.findViewById(R.id.red_packet_desc)
    private var redPackets: List<EpisodeReplay.RedPacket> = emptyList()
    private val shown = mutableSetOf<Long>()
    private var current: EpisodeReplay.RedPacket? = null

    init {
        entry.visibility = View.GONE
        opened.visibility = View.GONE
        entry.setOnClickListener { open() }
        opened.setOnClickListener { opened.visibility = View.GONE }
        // This is registered last, after the views and the fields above are set. If the engine
        // already holds a replay, addListener calls onReplayLoaded right here.
        engine.addListener(this)
    }

    override fun onReplayLoaded(replay: EpisodeReplay) {
        redPackets = (replay.redPackets ?: emptyList()).sortedBy { it.time }
    }

    override fun onPosition(position: Long) {
        // Suppose packets are at 10s, 20s and 30s and playback jumps to 25s. Due is the 20s
        // packet, and the next line marks both the 10s and 20s packets as shown, so the skipped
        // 10s packet never appears. At 30s the third packet becomes due.
        val due = redPackets.lastOrNull { it.time <= position && it.redPacketId !in shown } ?: return
        redPackets.filter { it.time <= position }.forEach { shown.add(it.redPacketId) }
        current = due
        entry.visibility = View.VISIBLE
    }

    private fun open() {
        // Before any packet has come due, a tap on the entry does nothing.
        val packet = current ?: return
        title.text = packet.title
        desc.text = packet.desc
        entry.visibility = View.GONE
        opened.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Only the engine listener is removed here; the inflated views stay in container.
        engine.removeListener(this)
    }
}
