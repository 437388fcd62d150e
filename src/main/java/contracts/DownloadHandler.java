package contracts;

import android.content.Context;

import de.calteto.android.domain.models.Downloadable;

/**
 * Starts episode downloads and keeps the download monitor running.
 */
public interface DownloadHandler {

    void startDownload(Downloadable downloadable);

    void ensureDownloadMonitorRunning(Context context, String targetClass);
}
