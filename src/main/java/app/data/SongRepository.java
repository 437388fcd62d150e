/*
 * Single read returning songs for an id as raw LiveData; the boxed Integer limit admits null.
 */
package app.data;

import androidx.lifecycle.LiveData;

public interface SongRepository {

    LiveData fetchSongs(String id, Integer limit);
}
