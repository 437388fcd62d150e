/*
 * Takes the first snapshot of the repository's data store, copies its map into a new q1.a_2
 * flagged true, and hands that to EpisodeProgressTask.update.
 */
package app.volume

import kotlinx.coroutines.flow.first
import java.util.Collections

internal class VolumeLoader(val repository: EpisodeProgressTask) {
    suspend fun load() {
        repository.dataStore.data.first().let {
            val prefs = (it as q1.a_2).a
            val map = Collections.unmodifiableMap(prefs)
            val state = q1.a_2(
                true,
                LinkedHashMap(map)
            )
            EpisodeProgressTask.update(repository, state)
        }
    }
}
