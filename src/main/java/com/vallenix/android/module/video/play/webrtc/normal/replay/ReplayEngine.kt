package com.vallenix.android.module.video.play.webrtc.normal.replay

import com.vallenix.android.retrofit.data.BaseRsp
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.video.VideoPlayer
import com.vallenix.android.video.VideoPresenter
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import unnamed.ApiConfig
import unnamed.RetrofitHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Plays an episode's replay through the screen's VideoPresenter: load() fetches the replay, plays
 * its media and hands it to the listeners (a listener added later gets it at once); the position
 * of the playback reaches them once a second, so the questions and red packets can come at their
 * time.
 */
class ReplayEngine(val presenter: VideoPresenter) {
    interface Listener {
        fun onReplayLoaded(replay: EpisodeReplay) {}

        fun onPosition(position: Long) {}
    }

    /** The tree does not name the path. */
    interface ReplayApi {
        @GET("{kePrefix}/android/episodes/{episodeId}/replay")
        fun getReplay(
            @Path("kePrefix") kePrefix: String,
            @Path("episodeId") episodeId: Long,
            @Query("biz_id") bizId: Long
        ): Observable<BaseRsp<EpisodeReplay>>
    }

    var replay: EpisodeReplay? = null
        private set
    private val listeners = CopyOnWriteArrayList<Listener>()

    init {
        presenter.addListener(object : VideoPlayer.PlayerListener {
            override fun onProgress(duration: Long, position: Long) = onPosition(position)

            override fun onPrepare() {}

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean) {}

            override fun onComplete() {}

            override fun onError(throwable: Throwable) {}
        })
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
        replay?.let { listener.onReplayLoaded(it) }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** The playback has reached position (ms). */
    fun onPosition(position: Long) {
        listeners.forEach { it.onPosition(position) }
    }

    fun load(kePrefix: String, episodeId: Long, bizId: Long, onFailure: (Throwable?) -> Unit) {
        RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/", ReplayApi::class.java)
            .getReplay(kePrefix, episodeId, bizId)
            .subscribe(object : BaseRspObserver<EpisodeReplay>() {
                override fun onSuccess(data: EpisodeReplay) {
                    if (presenter.released) return
                    replay = data
                    presenter.setMediaUrl(data.mediaUrl, true)
                    presenter.playWithFocus()
                    listeners.forEach { it.onReplayLoaded(data) }
                }

                override fun onFailure(code: Int, e: Throwable?) {
                    super.onFailure(code, e)
                    if (presenter.released) return
                    onFailure(e)
                }
            })
    }

    fun release() {
        listeners.clear()
        presenter.release()
    }
}
