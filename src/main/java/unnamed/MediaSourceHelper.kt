package unnamed

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import com.vallenix.android.videoplayer.VideoCacheOptions
import java.io.File

/** Builds the media sources that MediaPresenter plays: straight from the url, or through a disk cache. */
object MediaSourceHelper {
    private const val CACHE_BYTES = 512L * 1024 * 1024

    private val caches = HashMap<File, SimpleCache>()

    @JvmStatic
    fun createMediaSourceFactory(context: Context): MediaSource.Factory = DefaultMediaSourceFactory(context)

    /** With options that name a cache folder, what is read is kept there and read from there next time. */
    @JvmStatic
    fun createMediaSource(context: Context, uri: String, options: VideoCacheOptions?): MediaSource {
        val upstream = DefaultDataSource.Factory(context)
        val cacheDir = options?.cacheDir
        val dataSourceFactory = if (cacheDir == null) upstream else CacheDataSource.Factory()
            .setCache(cache(context, cacheDir))
            .setUpstreamDataSourceFactory(upstream)
        return DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(uri)))
    }

    @Synchronized
    private fun cache(context: Context, dir: File): SimpleCache = caches.getOrPut(dir) {
        SimpleCache(dir, LeastRecentlyUsedCacheEvictor(CACHE_BYTES), StandaloneDatabaseProvider(context.applicationContext))
    }
}
