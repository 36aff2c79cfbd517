/*
 * Reports download failures through the shared logger, tagging every entry with an external marker
 * named "download_chunk". The missing-SD-card report logs a fixed message. The chunk failure
 * report attaches the exception type, episode, chunk type, chunk id and URL as marker parameters,
 * and logs the exception's stack trace as the message. Both are static so Java callers can reach
 * them without the companion.
 */
package unnamed

import android.util.Log
import com.vallenix.android.log.logback.ExternalMarker

interface DownloadLogging {
    /**
     * 下载相关
     */
    companion object DownloadErrorReporter {
        /**
         * SD卡缺失
         */
        @JvmStatic
        fun reportMissingSdcard() {
            LogUtils.logger.error(
                ExternalMarker.create("download_chunk"),
                "NoSdcardException"
            )
        }

        /**
         * 分片下载失败
         *
         * @param exceptionType 异常类型
         * @param episodeId     剧集ID
         * @param chunkType     分片类型
         * @param chunkId       分片ID
         * @param chunkUrl      分片链接
         * @param e             异常
         */
        @JvmStatic
        fun reportChunkDownloadError(
            exceptionType: Int,
            episodeId: Long,
            chunkType: String,
            chunkId: Int,
            chunkUrl: String,
            e: Exception
        ) {
            // The marker parameters form a String map, so numbers are converted first; for example
            // exceptionType 3 becomes "3".
            val params: HashMap<String, String> = HashMap<String, String>()
            params.put("exception_type", exceptionType.toString())
            params.put("episode_id", episodeId.toString())
            params.put("chunk_type", chunkType)
            params.put("chunk_id", chunkId.toString())
            params.put("chunk_url", chunkUrl)
            LogUtils.logger.error(ExternalMarker.create("download_chunk", params), Log.getStackTraceString(e))
        }
    }
}
