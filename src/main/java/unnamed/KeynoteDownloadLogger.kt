/*
 * Reports keynote download failures as error logs tagged with a download_keynote marker. The error
 * type, episode id and URL go in as marker fields, and the exception's stack trace is the message.
 */
package unnamed

import android.util.Log
import com.vallenix.android.log.logback.ExternalMarker
import kotlin.jvm.JvmStatic

interface KeynoteDownloadLogger {

    companion object Reporter {
        @JvmStatic
        fun logDownloadError(errorType: Int, episodeId: Long, keynoteUrl: String, e: java.lang.Exception) {
            val map = HashMap<String, String>()
            map["exception_type"] = errorType.toString()
            map["episode_id"] = episodeId.toString()
            map["keynote_url"] = keynoteUrl
            LogUtils.logger.error(ExternalMarker.create("download_keynote", map), Log.getStackTraceString(e))
        }

        @JvmStatic
        fun logNoSdcardError() {
            LogUtils.logger.error(ExternalMarker.create("download_keynote"), "NoSdcardException")
        }
    }
}
