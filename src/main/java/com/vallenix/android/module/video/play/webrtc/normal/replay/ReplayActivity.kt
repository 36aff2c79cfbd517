package com.vallenix.android.module.video.play.webrtc.normal.replay

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.module.video.databinding.VideoReplayActivityBinding
import com.vallenix.android.module.video.play.common.Component
import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.router.annotation.PathVariable
import com.vallenix.android.router.annotation.RequestParam
import unnamed.ApiConfig
import unnamed.RetrofitHolder
import unnamed.VideoApiCreator

/**
 * The replay of a lecture's episode (kePrefix, episodeId; bizId and bizType of the lecture): it
 * loads the episode, then lays out the screen in initView(), which a screen builds from the steps
 * below: the window, the layout, the player (the replay engine over the player view's
 * VideoPresenter), the top bar with the episode's title, and the episode's replay, which plays at
 * once. The parts that a screen adds (components) end with it. A failed load closes the screen.
 */
abstract class ReplayActivity : BaseActivity() {
    /** The route's parameters, as the screen was opened with them. */
    class ReplayParams(val kePrefix: String, val episodeId: Long, private val bizId: Long, val bizType: Int) {
        fun getBizId(): Long = bizId
    }

    @PathVariable
    var kePrefix: String = ""
        private set

    @PathVariable
    private var episodeId: Long = 0

    @PathVariable
    private var bizId: Long = 0

    @RequestParam
    private var bizType: Int = 0

    lateinit var replayParams: ReplayParams
        private set
    lateinit var episode: Episode
        private set
    lateinit var binding: VideoReplayActivityBinding
        private set
    lateinit var replayEngine: ReplayEngine
        private set
    val components = mutableListOf<Component>()

    /** Lays out the screen once the episode is loaded. */
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replayParams = ReplayParams(kePrefix, episodeId, bizId, bizType)
        RetrofitHolder.getInstance().create(ApiConfig.getApiHost() + "/", VideoApiCreator.EpisodeApi::class.java)
            .getEpisode(kePrefix, episodeId, bizId, bizType)
            .subscribe(object : BaseRspObserver<Episode>(this) {
                override fun onSuccess(data: Episode) {
                    episode = data
                    initView()
                }

                override fun onFailure(code: Int, e: Throwable?) {
                    super.onFailure(code, e)
                    failed()
                }
            })
    }

    override fun onDestroy() {
        components.forEach { it.onDestroy() }
        if (::replayEngine.isInitialized) {
            replayEngine.release()
        }
        super.onDestroy()
    }

    fun getHostActivity(): Activity = this

    private fun failed() {
        ToastUtils.showShort("加载失败")
        finish()
    }

    fun initWindow() {
        window.statusBarColor = 0xFF000000.toInt()
    }

    fun initContentView() {
        binding = VideoReplayActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
    }

    fun initPlayer() {
        replayEngine = ReplayEngine(binding.videoView.presenter)
    }

    /** Full screen shows the episode's title in the player. */
    fun initVideoView() {
        binding.videoView.title = episode.title
    }

    fun initTopBar() {
        binding.title.text = episode.title
        binding.back.setOnClickListener { onBackPressed() }
    }

    fun initEpisode(episode: Episode, bizId: Long) {
        replayEngine.load(kePrefix, episode.id, bizId) { failed() }
    }

    // The steps below have nothing to set up in this app: no data, layout or caller of its own
    // names what they would show (chat, keynote, menu, danmaku, ...); the player view already has
    // its speed, progress, full screen and back handling.
    fun initChat() {}

    fun initKeynote() {}

    fun initMenu() {}

    fun initDanmaku() {}

    fun initSpeed() {}

    fun initProgress() {}

    fun initOrientation() {}

    fun initGesture() {}

    fun initNetworkMonitor() {}

    fun initMark() {}

    fun initShare() {}

    fun initStatistics() {}

    fun initReplayRecord() {}

    fun initBackPress() {}
}
