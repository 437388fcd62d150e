/*
 * Click listener for one carousel item. It holds the host fragment, the playable's type and id,
 * and an autoplay flag.
 */
package app.teaser.carousel;

import android.view.View;

import androidx.annotation.NonNull;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;

public final class PlayableClickListener implements View.OnClickListener {

    public final TeaserCarouselFragment host;
    public final PlayableType playableType;
    public final String playableId;
    public final boolean autoplay;

    public PlayableClickListener(@NonNull final TeaserCarouselFragment host,
                                 @NonNull final PlayableType type,
                                 @NonNull final String playableId,
                                 final boolean autoplay) {
        this.host = host;
        this.playableType = type;
        this.playableId = playableId;
        this.autoplay = autoplay;
    }

    @Override
    public void onClick(View v) {
        // Navigation runs first. applyStatus then gets whatever shouldAutostartStation returns for
        // this type in the carousel display type.
        host.navigateToDetail(playableType, playableId, autoplay);
        host.applyStatus(host.shouldAutostartStation(playableType, DisplayType.CAROUSEL));
    }
}
