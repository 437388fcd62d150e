package com.google.android.material.datepicker;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateManager;

import app.deeplink.NavigationTarget;
import app.di.ComponentFragment;
import app.navigation.HostNavigator;
import app.radio.ui.MainActivity;
import de.calteto.android.appbase.adapter.actions.MyPodcastsActionItem;
import app.tracking.events.AnalyticsTracker;
import app.tracking3.TrackingEvent;
import app.ui.fragments.ContinueEpisodeFragment;
import app.ui.fragments.ShowAllBaseFragment;
import app.ui.fragments2.FullScreenPlayerController;
import app.ui.widget.ExpandableInfoView;
import callbacks.StationTheme;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;
import listeners.OnboardingListener;
import logging.Logging;
import panel.PanelState;

/**
 * Not Material's class: the app's click listeners under one shrunk name, chosen by kind; owner is
 * what the kind acts on. Kinds whose action is not known yet (10) only
 * log the click.
 */
public final class v_2 implements View.OnClickListener {

    public final Object owner;
    public final int kind;

    public v_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: ((app.list.CarouselAdapter) owner).listener.onPlayableClicked(false); return; // a carousel logo opens its playable
            case 8: ((app.list.SearchTermViewHolder) owner).adapter.clickListener.onClick(view); return; // a search term button: its module searches the term
            case 25: ((app.search.SearchResultFragment2) owner).showFilterSheet(); return; // the search filter button opens the filter sheet
            case 11: {
                // A station row of the selection list: picks the row's station, as its checkbox does.
                Playable playable = (Playable) view.getTag();
                ((StationTheme) owner).addItem(playable.getId(), playable.getTitle(), playable.getIconUrl());
                return;
            }
            case 12:
                // The sleep-timer info bar opens the sleep timer.
                ((MainActivity) owner).navigateToHostWithBundle(R.id.nav_fragment_sleeptimer, null);
                return;
            case 13:
                // The snackbar action installs the downloaded update.
                ((AppUpdateManager) owner).completeUpdate();
                return;
            case 14: {
                // The continue-listening tile plays its episode, as its play button does.
                ContinueEpisodeFragment tile = (ContinueEpisodeFragment) owner;
                if (tile.episode != null) {
                    tile.playMedia(tile.episode.getMediaIdentifier());
                }
                return;
            }
            case 16: ((callbacks.DragHandler) owner).prepareDelete(); return; // an edit mode's close button (EditModeController)
            case 19: {
                // The podcast-buttons rows of PodcastMineFragment: the row's tag is its action.
                HostNavigator navigator = ((ComponentFragment) owner).navigationListener;
                Object action = view.getTag();
                if (navigator == null) {
                    return;
                }
                if (action == MyPodcastsActionItem.DOWNLOADS) {
                    navigator.openList(NavigationTarget.EPISODE_DOWNLOADS, true);
                } else if (action == MyPodcastsActionItem.PLAYLIST) {
                    navigator.openList(NavigationTarget.EPISODE_PLAYLIST, true);
                } else {
                    Logging.logger.warn("podcast button %s has no action yet", action);
                }
                return;
            }
            case 21:
                // The footer of a short list ("more items") shows the whole list.
                ((ShowAllBaseFragment) owner).showAllContent();
                return;
            case 22: {
                // A click on the sticky player opens the full-screen player.
                MainActivity activity = (MainActivity) ((Fragment) owner).requireActivity();
                FullScreenPlayerController controller = activity.getSlidingPanelState();
                controller.slidingPanel.setPanelState(PanelState.EXPANDED);
                controller.onScreenFullyVisible();
                return;
            }
            case 24: {
                // The interests screen's skip button: no interests are saved.
                Fragment fragment = (Fragment) owner;
                AnalyticsTracker.trackButtonPressed(view.getContext(), TrackingEvent.ONBOARDING_INTERESTS_SKIP);
                ((OnboardingListener) fragment.requireActivity()).showNextStep();
                return;
            }
            case 27: {
                // The arrow or a text of a collapsed info block expands the text.
                ExpandableInfoView infoView = (ExpandableInfoView) owner;
                TextView description = infoView.binding.descriptionView;
                description.setMaxLines(Integer.MAX_VALUE);
                description.setEllipsize(null);
                description.setVisibility(View.VISIBLE);
                infoView.binding.arrowView.setVisibility(View.GONE);
                return;
            }
            default:
                Logging.logger.warn("click of kind %d on %s has no action yet", kind, owner);
        }
    }
}
