/*
 * Forwards checkbox changes for one list item to the owning adapter's playback controller: a
 * checked box calls addItem and an unchecked one calls removeItem, and nothing happens when the
 * controller is null. Mode 0 passes only the item's id, with null title and icon. Any other mode
 * treats the owner as a StationSelectionDelegate and the item as a Playable, and also passes the
 * title and icon URL.
 */
package app.episodelist;

import android.widget.CompoundButton;

import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import callbacks.StationTheme;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BaseEpisodeAdapter owner;
    public final UiListItem item;

    public ItemCheckListener(BaseEpisodeAdapter owner, UiListItem item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        switch (this.mode) {
            case 0:
                StationTheme playbackController = this.owner.playbackController;
                if (playbackController != null) {
                    if (checked) {
                        playbackController.addItem(this.item.getId(), null, null);
                    } else {
                        playbackController.removeItem(this.item.getId());
                    }
                    return;
                }
                return;
            default:
                // These casts throw ClassCastException if a non-zero mode is used with another
                // adapter or item type.
                StationSelectionDelegate delegate = (StationSelectionDelegate) this.owner;
                Playable playable = (Playable) this.item;
                StationTheme playbackController2 = delegate.playbackController;
                if (playbackController2 != null) {
                    if (checked) {
                        playbackController2.addItem(playable.getId(), playable.getTitle(), playable.getIconUrl());
                    } else {
                        playbackController2.removeItem(playable.getId());
                    }
                    return;
                }
                return;
        }
    }
}
