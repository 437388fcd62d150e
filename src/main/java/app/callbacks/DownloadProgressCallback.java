package app.callbacks;

import android.view.View;

import app.ui.fragments.EpisodeDetailHeaderFragment;
import app.ui.fragments.FullScreenPlayerEpisodeFragment;
import de.calteto.android.appbase.ui.views.DownloadButton;

/**
 * The undo action of a "download deleted" snackbar: the download is kept (the snackbar's callback
 * removes it only when the bar goes without undo), so the download button gets back the progress it
 * showed before the delete. Kind 2 is the episode detail header (EpisodeDetailClickListener), kind 3
 * the full-screen episode player (PlayerControlClickListener).
 */
public final class DownloadProgressCallback implements View.OnClickListener {
    public final Object fragment;
    public final int progress;
    public final int kind;

    public DownloadProgressCallback(Object fragment, int progress, int kind) {
        this.fragment = fragment;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                EpisodeDetailHeaderFragment header = (EpisodeDetailHeaderFragment) fragment;
                header.downloadDeleted = false;
                // Without a view the binding is gone; the state is shown again by the next update.
                if (header.getView() != null) {
                    ((DownloadButton) header.binding.A).setLoadingState(progress, false);
                }
                return;
            }
            default: {
                FullScreenPlayerEpisodeFragment player = (FullScreenPlayerEpisodeFragment) fragment;
                player.updatePending = false;
                if (player.getView() != null) {
                    player.getBinding().downloadButton.setLoadingState(progress, false);
                }
            }
        }
    }
}
