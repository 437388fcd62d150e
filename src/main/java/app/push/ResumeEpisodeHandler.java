package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.data.EpisodeRepository2;

/**
 * Command handler that opens the podcast page of the last played episode
 * with the open-player flag set.
 *
 *
 */
public final class ResumeEpisodeHandler extends EpisodeHandlerBase {

    public ResumeEpisodeHandler(EpisodeRepository2 repo) {super(repo);}

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        LiveData liveData = repository.fetchLastPlayedEpisode();
        // There is no lifecycle owner here, so the observer stays registered until it removes
        // itself. It opens the player without autoplay.
        liveData.observeForever(new EpisodeObserver(this, liveData, context, false, true));
    }
}
