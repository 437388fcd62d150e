package callbacks;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.episodelist.DismissCallback;
import de.calteto.android.domain.models.Episode;

/**
 * What the rows of an episode list ask their screen to do with an episode: play or pause it,
 * download it, confirm and delete its download, follow its pick box, and remove it.
 */
public interface EpisodeActions {

    void playPause(LottieAnimationView view, Episode episode);

    void download(Episode episode);

    /**
     * Asks before deleting the download; onDeleted runs when the user confirms, onCancel when the
     * undo action is pressed. downloading tells a running download from a finished one.
     */
    void confirmDelete(DismissCallback onDeleted, Episode episode, boolean downloading, View.OnClickListener onCancel);

    void onSelectionChanged(Episode episode, boolean checked);

    void remove(Episode episode);
}
