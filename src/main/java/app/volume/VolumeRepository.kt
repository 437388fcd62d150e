/*
 * Gives the current playback volume from two sources. The init block builds a local source from
 * the context and a remote PrimeViews source from the dispatchers, config, thumbnail loader, a
 * thumbnail resolver and the context's data store. loadVolume fetches both, and volume prefers the
 * local value.
 */
package app.volume

import an.e0_2
import an.j1_2
import android.content.Context
import app.images.ImageLoaderClient
import app.prime.PrimeConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class VolumeRepository
    constructor(
        context: Context,
        remoteDispatcher: CoroutineContext,
        primeDispatcher: CoroutineContext,
        primeConfig: PrimeConfig,
        thumbnailLoader: ImageLoaderClient
    ) {
    private val localSource: VolumeSource
    private val remoteSource: VolumeSource

    init {
        val localDataSource = PlayerEventListener(context)
        val thumbnailUrlResolver = PlaybackEngine(thumbnailLoader, remoteDispatcher)
        val dataStoreWrapper = context.dataStore
        val remoteDataSource = PrimeViews(
            primeDispatcher, primeConfig, thumbnailLoader, thumbnailUrlResolver, dataStoreWrapper
        )

        localSource = localDataSource
        remoteSource = remoteDataSource
    }

    suspend fun loadVolume() {
        localSource.fetch()
        // Fetches run in sequence, so if the local fetch throws, the remote one is not attempted.
        remoteSource.fetch()
    }

    // First value within [0, 1] from the local source, then the remote one; 1.0 otherwise
    val volume: Double
        get() {
            var volume: Double? = localSource.currentVolume()
            // For example, a local value of 1.5 fails the range check and the remote value is
            // tried; if that is null, the result is 1.0, and NaN also fails both comparisons.
            if (volume != null && 0.0 <= volume.toDouble())
                if (volume.toDouble() <= 1.0) {
                    return volume.toDouble()
                }
            volume = remoteSource.currentVolume()
            if (null != volume && 0.0 <= volume.toDouble())
                if (volume.toDouble() <= 1.0) {
                    return volume.toDouble()
                }
            return 1.0

        }

    companion object {
        /**
         * The delegate is created once with the companion object and is shared by every repository
         * instance.
         */
        private val Context.dataStore: n1.g_2 by p1.a_2(
            v.f_2.b, CoroutineScope(e0_2.b + j1_2(null))
        )
    }
}
