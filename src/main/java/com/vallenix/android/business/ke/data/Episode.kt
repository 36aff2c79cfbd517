package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * An episode (one lesson of a course) as the backend returns it; EpisodeJsonAdapter reads and
 * writes it with these 45 properties, in this order. Each one defaults to zero, false or null when
 * its key is absent; the flags are read as isX, hasAudition as isCanAudition.
 */
@JsonClass(generateAdapter = true)
class Episode(
    val id: Long = 0,
    val type: Int = 0,
    val kePrefix: String? = null,
    val bizType: Int = 0,
    val bizId: Long = 0,
    val title: String? = null,
    val name: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val keynoteId: Int = 0,
    val materialId: String? = null,
    val teacher: Teacher? = null,
    val episodeStat: EpisodeStat? = null,
    val episodeWatch: EpisodeWatch? = null,
    val teachChannel: Int = 0,
    val duration: Int = 0,
    val playStatus: Int = 0,
    val mediaType: Int = 0,
    val replayDataVersion: Int = 0,
    val offlineSize: Float = 0f,
    val saveModeOfflineSize: Float = 0f,
    val realMediaSizes: Map<Int, Long>? = null,
    val contentId: Int = 0,
    val isHasVideo: Boolean = false,
    val isHasPermission: Boolean = false,
    val liveConfig: LiveConfig? = null,
    val isSupportLive: Boolean = false,
    val isSupportReplay: Boolean = false,
    val isCanAudition: Boolean = false,
    val isCanFavorite: Boolean = false,
    val isEnablePadPencil: Boolean = false,
    val isHasEpisodeNote: Boolean = false,
    val noteMaterialId: String? = null,
    val isHasEpisodeCards: Boolean = false,
    val isShowSalePosition: Boolean = false,
    val salePositionId: Int = 0,
    val isNeedSignIn: Boolean = false,
    val bookNote: BookNote? = null,
    val isLockedForShouna: Boolean = false,
    val isHasBackgroundVideo: Boolean = false,
    val backgroundVideoUrl: String? = null,
    val imageMaterialFileId: Long = 0,
    val isHasReserved: Boolean = false,
    val kePrefixName: String? = null,
    val feedId: String? = null,
) : Serializable {
    /** The title as EpisodeJsonAdapter writes it. */
    val titleString: String?
        get() = title
}
