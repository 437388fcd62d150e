/*
 * Fixed cache rules that ignore the key: a refresh is never requested, and every duration is one
 * hour (3,600,000 ms).
 */
package app.data.cache;

import de.calteto.android.data.datasources.packets.RepoKey;

import java.util.concurrent.TimeUnit;

public abstract class CachePolicy {

    public static boolean shouldRefresh(RepoKey forKey) {
        return false;
    }

    public static long getCacheDuration(RepoKey forKey) {
        return TimeUnit.HOURS.toMillis(1);
    }
}
