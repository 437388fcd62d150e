package app.data;

import androidx.lifecycle.r0_2;

public interface SongRepository {

    /**
     * limit is a boxed Integer, so callers may pass null.
     */
    r0_2 fetchSongs(String id, Integer limit);
}
