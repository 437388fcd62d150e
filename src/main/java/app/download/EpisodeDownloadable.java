/*
 * Adapts an Episode to the Downloadable interface by forwarding the id and title to the wrapped
 * episode.
 */
package app.download;

import de.calteto.android.domain.models.Downloadable;
import de.calteto.android.domain.models.Episode;

public final class EpisodeDownloadable implements Downloadable {

    public final Episode episode;

    @Override
    public String getId() {
        return episode.getId();
    }

    @Override
    public String getTitle() {
        return episode.getTitle();
    }

    public EpisodeDownloadable(Episode episode) {
        this.episode = episode;
    }

}
