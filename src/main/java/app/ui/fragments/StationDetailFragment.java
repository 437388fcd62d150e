/*
 * Renders a station's detail header. It inflates and binds the header views, fills the logo,
 * location line, genres and favourite state from the current Playable, and keeps the play/pause
 * button in step with this station's playback state. Playing either resumes a queue position
 * stashed in PlayerViewModel or starts the station on its own with a display title, resetting the
 * player when that start fails. setPlayable can run before the view exists, so onViewCreated
 * replays it once the views are bound. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.playback.PlayerState;
import app.ui.HostActivity;
import app.review.LiveDataDispatcher;
import app.sheet.ItemListBottomSheet;
import app.ui2.AppStateHolder;
import app.viewmodel.PlayerViewModel;
import binding.DetailHeaderBinding;
import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.adapter.actions.BottomSheetActionItem;
import de.calteto.android.appbase.adapter.delegates.bottomsheet.ActionListItem;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.player.playback.MediaControllerHelper;
import de.calteto.getpodcast.R;
import image.blur.BlurTransformation;
import app.ui.HostActivity;
import mediastate.PlaybackIdentifiers;
import text.StringFormatter;
import iol.session.AlarmPermissionConstants;

import java.util.ArrayList;

public class StationDetailFragment extends FavoriteAwareFragment {

    public static final int REQUEST_ID;
    /**
     * Set in onCreateView and nulled in onDestroyView. The getters below dereference it, so they
     * only work while the view exists.
     */
    public DetailHeaderBinding binding;
    /**
     * Read from the arguments and passed to every playback start.
     */
    public boolean isAdAllowed;

    static {
        REQUEST_ID = 0;
    }

    @Override
    public final FavoriteButton getFavoriteButton() {
        return this.binding.favoriteButton;
    }

    /**
     * Builds the overflow bottom sheet with three actions in a fixed order: sleep timer, alarm,
     * then share station.
     */
    @Override
    public final ItemListBottomSheet getPlayableViewModel() {
        ArrayList list = new ArrayList();
        list.add(new ActionListItem(BottomSheetActionItem.SLEEPTIMER, getString(R.string.bottomsheet_sleeptimer)));
        list.add(new ActionListItem(BottomSheetActionItem.ALARM, getString(R.string.bottomsheet_alarm)));
        list.add(new ActionListItem(BottomSheetActionItem.SHARE, getString(R.string.bottomsheet_share_station)));
        return ItemListBottomSheet.Companion.newInstance(list);
    }

    @Override
    public final PlayPauseButton getPlayPauseButton() {
        return this.binding.playButton;
    }

    @Override
    public final androidx.lifecycle.Observer getSecondaryObserver() {
        return new LiveDataDispatcher(this, 25);
    }

    @Override
    public final LottieAnimationView getShareButton() {
        return this.binding.moreButton;
    }

    @Override
    public final void playMedia(MediaIdentifier mediaIdentifier) {
        super.playMedia(mediaIdentifier);
        // A paused button switches to buffering right away, before any playback state update
        // arrives.
        if (getPlayPauseButton().getState() == PlayerState.PAUSED) {
            getPlayPauseButton().setBuffering();
        }
        logging.LogTree tree = logging.Logging.logger;
        tree.tag("c4");
        boolean blankTitle = true;
        tree.debug("onPlayStart called with: identifier = [%s]", mediaIdentifier);
        PlayerViewModel playerViewModel = this.playerViewModel;
        // When both a queue and a media id were stashed, playback starts at that item within the
        // queue. The stash is then cleared so the next play starts the station on its own.
        if (playerViewModel.queueItems != null && playerViewModel.mediaId != null) {
            app.ui.fragments2.PlaybackQueueHelper.playPlayableFromListAt(getActivity(), this.playerViewModel.queueItems, this.playable.getMediaIdentifier(), this.playerViewModel.mediaId, this.isAdAllowed, this, this.playerListener);
            PlayerViewModel playerViewModel2 = this.playerViewModel;
            playerViewModel2.queueItems = null;
            playerViewModel2.mediaId = null;
        } else {
            String title = this.playable.getTitle();
            androidx.fragment.app.FragmentActivity activity = requireActivity();
            // a missing or whitespace-only title falls back to the generic "now playing" text
            if (title != null) {
                int length = title.length();
                int codePoint;
                // Steps by code point and stops at the first one that is not whitespace. For
                // example, "  " leaves blankTitle true and falls back to the generic text, while "
                // FM" clears it at index 1 and keeps " FM".
                for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                    codePoint = title.codePointAt(index);
                    if (!Character.isWhitespace(codePoint)) {
                        blankTitle = false;
                        break;
                    }
                }
                if (blankTitle) {
                    title = getString(R.string.now_playing);
                }
            } else {
                title = getString(R.string.now_playing);
            }
            // A false result from startPlayback resets the player.
            if (!MediaControllerHelper.startPlayback(activity, title, this.playable, this.isAdAllowed, this.playerListener)) {
                resetPlayer();
            }
        }
    }

    @Override
    public final void readArguments(Bundle bundle) {
        logging.LogTree tree = logging.Logging.logger;
        tree.tag("c4");
        tree.debug("parseArguments called with: arguments = [%s]", bundle);
        super.readArguments(bundle);
        if (bundle != null) {
            // A null bundle leaves the flag at its field default of false, while a bundle without
            // the key gives true.
            this.isAdAllowed = bundle.getBoolean("BUNDLE_KEY_IS_AD_ALLOWED", true);
        }
    }

    @Override
    public final ConstraintLayout createHeaderLayout() {
        return this.binding.foregroundContainer;
    }

    @Override
    public final void onPlayableAction() {
        com.google.android.play.core.appupdate.b_2.C(requireContext(), this.playable.getTitle(), this.playable.getId());
    }

    @Override
    public final void setPlayable(Playable playable) {
        // Stored before any view check, so onViewCreated can apply it later if no view exists yet.
        this.playable = playable;
        // The assist URL needs resources, so it is set only while attached. screenListener must be
        // a MainActivity (the HostActivity) here.
        if (getContext() != null) {
            HostActivity screenListener = this.screenListener;
            Resources resources = requireContext().getResources();
            String id = this.playable.getId();
            screenListener.setAssistUrl(com.google.android.play.core.appupdate.b_2.s(resources, id));
        }
        if (getView() != null) {
            // The image, text and favourite updates need a context, while the play button setup
            // further down needs only the view.
            if (getContext() != null) {
                String logoUrl = app.di.Preconditions.getIconUrl(this.playable);
                if (getView() != null) {
                    // The logo is loaded as a square sized by the header image dimension.
                    int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.detail_header_image_size);
                    Context context = requireContext();
                    ImageLoader.load(context, logoUrl).override(dimensionPixelSize, dimensionPixelSize).into(this.binding.logo);
                }
                AppCompatTextView appCompatTextView = this.binding.locationText;
                String city = this.playable.getCity();
                String country = this.playable.getCountry();
                // A non-blank city is joined with a non-blank country as "city, country". Either
                // one alone is used as is, and both blank gives "". For example, city "Berlin"
                // with country " " gives "Berlin".
                if (city == null || kotlin.text.StringsKt.isBlank(city)) {
                    if (country == null || kotlin.text.StringsKt.isBlank(country)) {
                        city = "";
                    } else {
                        city = country;
                    }
                } else if (country != null && !kotlin.text.StringsKt.isBlank(country)) {
                    city = StringFormatter.concat(city, ", ", country);
                }
                DetailHeaderFragment.setTextOrHide(appCompatTextView, city);
                DetailHeaderFragment.setTextOrHide(this.binding.descriptionText, AlarmPermissionConstants.joinGenres(null, null, this.playable.getGenres()));
                getFavoriteButton().setFavoriteState(this.playable.isFavorite(), false, true);
            }
            PlayPauseButton playPauseButton = getPlayPauseButton();
            // Binds the button to this station's media identifier and makes this fragment receive
            // its presses.
            playPauseButton.mediaIdentifier = this.playable.getMediaIdentifier();
            playPauseButton.playPauseListener = this;
            // Applies the last known playback state at once, so the button does not wait for the
            // next update.
            PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) this.playerViewModel.getPlaybackStateUpdates().getValue();
            if (playbackStateCompat != null) {
                updatePlaybackState(playbackStateCompat);
            }
        }
    }

    @Override
    public final void showAdLoading(boolean z10) {
        if (getView() != null) {
            getPlayPauseButton().setDimmed(z10);
        }
    }

    public final void updatePlaybackState(PlaybackStateCompat playbackStateCompat) {
        // The button mirrors the state only when the state belongs to this station. Any other
        // media, or no playable yet, shows it as paused.
        MediaIdentifier mediaIdentifier = PlaybackIdentifiers.getMediaIdentifier(playbackStateCompat);
        Playable playable = this.playable;
        if (playable != null) {
            if (playable.getMediaIdentifier().equals(mediaIdentifier)) {
                getPlayPauseButton().onPlaybackStateChanged(playbackStateCompat.getState());
                return;
            }
        }
        getPlayPauseButton().setPaused();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.fragment_detail_header_station, viewGroup, false);
        int i10 = R.id.container_header_buttons;
        // Required children are looked up one by one, with i10 holding the id being searched. The
        // first one missing ends in the NullPointerException below, which names that id's
        // resource.
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.container_header_buttons);
        if (linearLayoutCompat != null) {
            i10 = R.id.detail_button_spacer;
            Space space = (Space) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.detail_button_spacer);
            if (space != null) {
                i10 = R.id.detail_foreground_container;
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.detail_foreground_container);
                if (constraintLayout != null) {
                    i10 = R.id.detail_header_description;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.detail_header_description);
                    if (appCompatTextView != null) {
                        i10 = R.id.detail_header_favorite;
                        FavoriteButton favoriteButton = (FavoriteButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.detail_header_favorite);
                        if (favoriteButton != null) {
                            i10 = R.id.detail_header_logo;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.detail_header_logo);
                            if (appCompatImageView != null) {
                                i10 = R.id.detail_header_more;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.detail_header_more);
                                if (lottieAnimationView != null) {
                                    i10 = R.id.detail_header_play;
                                    PlayPauseButton playPauseButton = (PlayPauseButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.detail_header_play);
                                    if (playPauseButton != null) {
                                        i10 = R.id.detail_station_location;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.detail_station_location);
                                        if (appCompatTextView2 != null) {
                                            i10 = R.id.header_baseline;
                                            Space space2 = (Space) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.header_baseline);
                                            if (space2 != null) {
                                                i10 = R.id.header_baseline_spacer;
                                                Space space3 = (Space) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.header_baseline_spacer);
                                                if (space3 != null) {
                                                    this.binding = new DetailHeaderBinding((ConstraintLayout) inflate, linearLayoutCompat, space, constraintLayout, appCompatTextView, favoriteButton, appCompatImageView, lottieAnimationView, playPauseButton, appCompatTextView2, space2, space3, 5);
                                                    return (this.binding.root);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
    }

    @Override
    public final void onDestroyView() {
        // Drops any stashed queue position, so a later playMedia does not resume it. The binding
        // is nulled only after super has finished.
        PlayerViewModel playerViewModel = this.playerViewModel;
        playerViewModel.queueItems = null;
        playerViewModel.mediaId = null;
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Playable playable = this.playable;
        // Replays setPlayable for a playable that arrived before the view existed, now that the
        // binding is set.
        if (playable != null) {
            setPlayable(playable);
        }
    }
}
