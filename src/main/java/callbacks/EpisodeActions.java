package callbacks;

import com.airbnb.lottie.LottieAnimationView;

import app.episodelist.DismissCallback;
import app.list.ActionClickListener;
import de.calteto.android.domain.models.Episode;

/**
 * What the rows of an episode list ask their screen to do with an episode: share it (its options
 * button animates), download it, confirm and delete its download, add it to or remove it from the
 * playlist, and delete it.
 */
public interface EpisodeActions {

    void onShare(LottieAnimationView view, Episode episode);

    void onDownloadStarted(Episode episode);

    /**
     * Asks before deleting the download; onDeleted runs when the user confirms, onCancel when the
     * undo action is pressed. downloading tells a running download from a finished one.
     */
    void onDownloadStateChanged(DismissCallback onDeleted, Episode episode, boolean downloading, ActionClickListener onCancel);

    void onPlaylistToggled(Episode episode, boolean checked);

    void deleteEpisode(Episode episode);
}
