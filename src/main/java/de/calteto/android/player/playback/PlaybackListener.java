package de.calteto.android.player.playback;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;

/**
 * One listener type receives player events, analytics callbacks and metadata, for local and cast
 * playback alike.
 */
public interface PlaybackListener extends Player.Listener, AnalyticsListener, MetadataOutput {

    // Declared by both Player.Listener and MetadataOutput; the listener implements it.
    @Override
    void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata);

}
