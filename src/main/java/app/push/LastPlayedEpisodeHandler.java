/*
 * Responds to a click by fetching the last played episode as LiveData from the repository and
 * attaching a ResourceObserver to it with observeForever. Display does nothing.
 */
package app.push;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.data.EpisodeRepository2;

import media.support.ResourceObserver;

/**
 * Command handler that observes the last played episode when the notification is clicked.
 *
 */
public final class LastPlayedEpisodeHandler extends BaseNotificationHandler {

    public static final int DEFAULT_FLAGS = 0;

    public final EpisodeRepository2 repository;

    public LastPlayedEpisodeHandler(EpisodeRepository2 repo) {
        this.repository = repo;
    }


    @Override
    public void handleDisplayed(@NonNull Context context, @NonNull Bundle extras) {
        // do nothing
    }

    @Override
    public void handleClicked(@NonNull Context context, @NonNull Bundle extras) {
        LiveData lastPlayedEpisodeData = repository.fetchLastPlayedEpisode();
        // The observer receives this handler, the LiveData, the context and the constant 11, which
        // is passed through unchanged.
        ResourceObserver observer = new ResourceObserver(
                this,
                lastPlayedEpisodeData,
                context,
                11
        );
        // observeForever has no lifecycle owner, so the observer stays registered until
        // removeObserver is called on this LiveData.
        lastPlayedEpisodeData.observeForever(observer);
    }
}
