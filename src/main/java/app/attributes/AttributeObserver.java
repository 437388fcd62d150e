/*
 * Adapts one Observer implementation to six tracker handlers: the kind number fixed at
 * construction picks which handler onChanged calls and which type the incoming value is cast to.
 */
package app.attributes;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import app.data.Resource;

import app.prime.PrimeState;

/**
 * Multiple observer instances on different LiveData objects made easy by just having different integer identifiers
 * passed into the created instance.
 */
@SuppressWarnings("rawtypes")
public final class AttributeObserver implements Observer {
    public final int kind;
    public final AirshipAttributeTracker viewModel;
    public AttributeObserver(AirshipAttributeTracker viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
    @Override
    public final void onChanged(Object onChangedObj) {
        // Kinds 0 to 4 follow the tracker's construction order. The default branch covers kind 5
        // and any other number and routes to onPrimeStateUpdate, so a non-null value of the wrong
        // type for its kind throws ClassCastException.
        switch (kind) {
            case 0 :
                viewModel.onPlaybackStateUpdate((PlaybackStateCompat) onChangedObj);
                break;
            case 1 :
                viewModel.onPodcastFavoritesUpdate((Resource) onChangedObj);
                break;
            case 2 :
                viewModel.onStationFavoritesUpdate((Resource) onChangedObj);
                break;
            case 3 :
                viewModel.onEpisodePlaylistUpdate((Resource) onChangedObj);
                break;
            case 4 :
                viewModel.onAlarmSettingUpdate((Resource) onChangedObj);
                break;
            default:
                viewModel.onPrimeStateUpdate((PrimeState) onChangedObj);
        }
    }
}
