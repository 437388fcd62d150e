/*
 * Handles clicks for two unrelated kinds of list row, choosing the behaviour by kind: kind 0
 * toggles a selectable filter chip, and any other kind restores a download button's progress for
 * an episode. The three untyped fields are cast separately in each branch, so the constructor
 * caller must pass them in the order that branch expects. For kind 0 that order is the chip, its
 * ChipViewHolder and the SelectableChipAdapter. For other kinds it is the EpisodeListAdapter, the
 * Episode and the DownloadButton.
 */
package app.list;

import android.view.View;

import app.di.Preconditions;
import app.episodelist.EpisodeListAdapter;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.domain.models.Episode;
import app.listeners.FilterListener;
import logging.Logging;
import ui.actions.SelectableChip;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object holder;
    public final Object owner;

    public ActionClickListener(Object target, Object holder, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SelectableChip selectableChip = (SelectableChip) target;
                ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
                SelectableChipAdapter selectableChipAdapter = (SelectableChipAdapter) owner;
                Preconditions.checkNotNullParameter(selectableChip, "$selectedChip");
                Preconditions.checkNotNullParameter(chipViewHolder, "$viewHolder");
                Preconditions.checkNotNullParameter(selectableChipAdapter, "this$0");
                Logging.logger.info("onClick toggle {%s}", selectableChip);
                // Deselecting is always allowed, but selecting happens only while the adapter's
                // chipsEnabled is true. When it is false the click is ignored, and the chip keeps
                // both its state and its style.
                boolean z = selectableChip.mSelected;
                FilterListener searchListener = selectableChipAdapter.listener;
                if (z) {
                    // The flag is flipped before the style and listener calls, so the listener
                    // already sees the chip in its new state.
                    selectableChip.mSelected = !z;
                    chipViewHolder.applyUnselectedStyle();
                    searchListener.onFilterRemoved(selectableChip);
                    return;
                } else {
                    if (selectableChipAdapter.chipsEnabled) {
                        selectableChip.mSelected = !z;
                        chipViewHolder.applySelectedStyle();
                        searchListener.onFilterAdded(selectableChip);
                        return;
                    }
                    return;
                }
            default:
                EpisodeListAdapter episodeListAdapter = (EpisodeListAdapter) target;
                Episode episode = (Episode) holder;
                DownloadButton downloadButton = (DownloadButton) owner;
                // The stored progress is read and then removed, so it is applied at most once.
                // When there is no entry for this episode id, the button is left unchanged.
                Integer num = (Integer) episodeListAdapter.downloadProgresses.get(episode.getId());
                episodeListAdapter.downloadProgresses.remove(episode.getId());
                if (num != null) {
                    downloadButton.setLoadingState(num, true);
                }
                return;
        }
    }
}
