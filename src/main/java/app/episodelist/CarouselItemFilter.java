/*
 * Decides whether a list position holds a carousel playable and supplies the click handler for it.
 * Mode 0 accepts podcasts and podcast playlists, and mode 1 accepts stations. In both modes the
 * item's display type must also be CAROUSEL. The constructor that is used fixes both the mode and
 * the listener passed to PlayableCarouselDelegate, so the two always match.
 */
package app.episodelist;

import android.content.Context;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import app.listeners.ClickHandler;
import callbacks.FilterListener;
import app.data.AppSettings;

public final class CarouselItemFilter extends PlayableCarouselDelegate {

    /**
     * Only 0 or 1 is ever assigned: 0 by the constructor without AppSettings and 1 by the one that
     * takes it.
     */
    public final int mode;
    public CarouselItemFilter(Context context, FilterListener filterListener) {
        super(context, new NavigationClickListener(filterListener, 1));
        this.mode = 0;
    }

    public CarouselItemFilter(Context context, AppSettings appSettings, FilterListener filterListener) {
        super(context, new ClickHandler(5, appSettings, filterListener));
        this.mode = 1;
    }

    @Override
    public final boolean isForViewType(int i, List list) {
        // Both branches call isCarouselItem, which does the mode check itself.
        switch (this.mode) {
            case 0:
                return isCarouselItem(i, (List<UiListItem>) list);
            default:
                return isCarouselItem(i, (List<UiListItem>) list);
        }
    }

    /**
     * Non-Playable and null entries give false. For example, in mode 0 a PODCAST with display type
     * LIST gives false, and the same item with CAROUSEL gives true.
     */
    public final boolean isCarouselItem(int i, List<UiListItem> list) {
        boolean matches = true;
    	    switch (this.mode) {
            case 0:
                if (!(list.get(i) instanceof Playable)) {
                    return false;
                }
                Playable playable = (Playable) list.get(i);
                if (playable == null) {
                    return false;
                }
                if (playable.getType() != PlayableType.PODCAST && playable.getType() != PlayableType.PODCAST_PLAYLIST) {
                    matches = false;
                }
                return matches && playable.getDisplayType() == DisplayType.CAROUSEL;
            default:
                if (!(list.get(i) instanceof Playable)) {
                    return false;
                }
                Playable station = (Playable) list.get(i);
                if (station == null) {
                    return false;
                }
                if (station.getType() != PlayableType.STATION){
                    matches = false;
                }
                return matches && station.getDisplayType() == DisplayType.CAROUSEL;
        }
    }
}
