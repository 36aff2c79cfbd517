package com.vallenix.android.business.ke.common.video.engine

import com.vallenix.android.truman.engine.MediaConfig

/** One episode type's media settings, as QuizAPIs.getEpisodeConfig lists them. */
data class EpisodeConfigItem(val episodeType: Int, val aspect_w: MediaConfig?)
