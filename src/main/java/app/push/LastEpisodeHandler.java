package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.data.EpisodeRepository2;

/**
 * Command handler that opens the podcast page of the last played episode
 * with autoplay requested.
 *
 *
 */
public final class LastEpisodeHandler extends EpisodeHandlerBase {

    public LastEpisodeHandler(EpisodeRepository2 repo) {super(repo);}

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        LiveData liveData = repository.fetchLastPlayedEpisode();
        // Autoplay is on and open-player is off, the reverse of ResumeEpisodeHandler; the observer
        // is otherwise the same.
        liveData.observeForever(new EpisodeObserver(this, liveData, context, true, false));
    }
}
