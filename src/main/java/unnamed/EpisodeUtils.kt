package unnamed

import com.vallenix.android.business.ke.data.Episode
import com.vallenix.android.business.ke.data.LiveConfig

/**
 * What kind of live an episode is, as the live pages ask it. The tree does not say which fields
 * mark each kind; this build reads them from the play status and the live config:
 * - no live data: neither live now (play status 1) nor with a replay (3), so there is nothing to
 *   play or preload;
 * - audio filter: the room forwards only the keynote's sound (LiveConfig.avForwardType 1), so the
 *   teacher's own audio starts filtered;
 * - scramble (拼题): a list-exercise room (LiveConfig.exerciseBizType 2);
 * - no teacher video, mock teacher and playback: the episode's teach channel (1: no teacher video,
 *   2: a recorded teacher played as live, 3: a replay played as live).
 */
object EpisodeUtils {
    const val PLAY_STATUS_LIVE = 1
    const val PLAY_STATUS_REPLAY = 3
    const val TEACH_CHANNEL_NO_TEACHER_VIDEO = 1
    const val TEACH_CHANNEL_MOCK_TEACHER = 2
    const val TEACH_CHANNEL_PLAYBACK = 3

    @JvmStatic
    fun isNoLiveData(episode: Episode): Boolean =
        episode.playStatus != PLAY_STATUS_LIVE && episode.playStatus != PLAY_STATUS_REPLAY

    @JvmStatic
    fun isAudioFilterEpisode(episode: Episode?): Boolean =
        episode?.liveConfig?.avForwardType == LiveConfig.AV_FORWARD_TYPE_DIS_AUDIO

    @JvmStatic
    fun isScrambleEpisode(episode: Episode?): Boolean =
        episode?.liveConfig?.exerciseBizType == LiveConfig.VIDEO_EXERCISE_BIZ_TYPE_STB

    @JvmStatic
    fun isNoTeacherVideoEpisode(episode: Episode?): Boolean =
        episode?.teachChannel == TEACH_CHANNEL_NO_TEACHER_VIDEO

    @JvmStatic
    fun isMockTeacherEpisode(episode: Episode?): Boolean =
        episode?.teachChannel == TEACH_CHANNEL_MOCK_TEACHER

    @JvmStatic
    fun isPlaybackEpisode(episode: Episode?): Boolean =
        episode?.teachChannel == TEACH_CHANNEL_PLAYBACK
}
