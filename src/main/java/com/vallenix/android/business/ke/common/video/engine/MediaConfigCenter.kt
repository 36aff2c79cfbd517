/*
 * Keeps media configs per episode type, filled from a server fetch, and returns a built-in default
 * for any type not yet received. syncConfig writes into a concurrent map from an IO thread, while
 * getConfig may read it from any thread, so the answer for a type changes once a fetch succeeds.
 */
package com.vallenix.android.business.ke.common.video.engine

import com.vallenix.android.retrofit.observer.BaseRspObserver
import com.vallenix.android.truman.engine.MediaConfig
import unnamed.QuizAPIs
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

object MediaConfigCenter {
    private val defaultConfig: MediaConfig = MediaConfig(
        1, true, true, true, mapOf(
            0 to MediaConfig.VideoConstraint(
                320, 240, 320, 240, 36, 10, 80000,
                0, 101
            ),
            1 to MediaConfig.VideoConstraint(
                640, 480, 640, 480, 36, 10, 200000,
                0, 101
            ),
            -1 to MediaConfig.VideoConstraint(
                1920, 1080, 1920, 1080, 36, 5, 150000,
                0, 101
            )
        )
    )

    /**
     * Starts empty. The observer on the IO thread writes it while callers on other threads read
     * it, which is why it is a concurrent map.
     */
    private val configs = ConcurrentHashMap<Int, MediaConfig>()

    fun getConfig(episodeType: Int): MediaConfig {
        return configs[episodeType] ?: defaultConfig
    }

    fun syncConfig() {
        QuizAPIs.getInstance().getEpisodeConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : BaseRspObserver<List<EpisodeConfigItem>>() {
                override fun onSuccess(data: List<EpisodeConfigItem>) {
                    // Each item overwrites any earlier entry for the same episode type, so the
                    // last duplicate in the list wins.
                    data.forEach { configs[it.episodeType] = it.aspect_w!! }
                }
            })
    }
}
