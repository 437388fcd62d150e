/*
 * Holds typed references to the 23 child views of the full-screen player layout, plus its
 * CoordinatorLayout root. inflate creates the layout and hands it to bind. bind looks up every
 * child through required and passes them by position to the constructor. required throws as soon
 * as an id is absent, so a binding made by bind always has all of its views. PackageValidator.bind
 * also uses required.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.EqualizerView;
import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.getpodcast.R;

/**
 * Holds the views of the full-screen player (layout fragment_fullscreen_player).
 */
public final class FullscreenPlayerBinding implements ViewBinding {

    /**
     * The inflated layout root. bind casts the view it is given to this type, so a root of any
     * other type throws ClassCastException.
     */
    public final CoordinatorLayout rootView;
    public final DiscreteScrollView carousel;
    public final FrameLayout containerAdFsp;
    public final ImageSwitcher fspBackground;
    public final EqualizerView fspEqualizer;
    public final TextView fspNowPlaying;
    public final TextView fspTimeLeftover;
    public final TextView fspTimeProgress;
    public final LinearLayout contentContainer;
    public final LinearLayout controllersContainer;
    public final LinearLayout descriptionContainer;
    public final DownloadButton downloadButton;
    public final RelativeLayout episodeButtonContainer;
    public final FavoriteButton favoriteButton;
    public final LottieAnimationView moreButton;
    public final PlayPauseButton fspPlaypause;
    public final FrameLayout progressContainer;
    public final TextView skipBackward;
    public final TextView skipForward;
    /**
     * Filled from the view with id name, not from an id with the fsp_ prefix.
     */
    public final TextView fspName;
    public final AppCompatSeekBar progressBarDuration;
    public final TextView speedBtn;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    /**
     * Parameters are positional, and eight of them are TextViews. A swapped argument in bind still
     * compiles but wires the wrong view, so this order and bind's argument order must stay in
     * step.
     */
    public FullscreenPlayerBinding(
            CoordinatorLayout rootView,
            DiscreteScrollView carousel,
            FrameLayout containerAdFsp,
            ImageSwitcher fspBackground,
            EqualizerView fspEqualizer,
            TextView fspNowPlaying,
            TextView fspTimeLeftover,
            TextView fspTimeProgress,
            LinearLayout contentContainer,
            LinearLayout controllersContainer,
            LinearLayout descriptionContainer,
            DownloadButton downloadButton,
            RelativeLayout episodeButtonContainer,
            FavoriteButton favoriteButton,
            LottieAnimationView moreButton,
            PlayPauseButton fspPlaypause,
            FrameLayout progressContainer,
            TextView skipBackward,
            TextView skipForward,
            TextView fspName,
            AppCompatSeekBar progressBarDuration,
            TextView speedBtn,
            Toolbar toolbar,
            TextView toolbarTitle
    ) {
        this.rootView = rootView;
        this.carousel = carousel;
        this.containerAdFsp = containerAdFsp;
        this.fspBackground = fspBackground;
        this.fspEqualizer = fspEqualizer;
        this.fspNowPlaying = fspNowPlaying;
        this.fspTimeLeftover = fspTimeLeftover;
        this.fspTimeProgress = fspTimeProgress;
        this.contentContainer = contentContainer;
        this.controllersContainer = controllersContainer;
        this.descriptionContainer = descriptionContainer;
        this.downloadButton = downloadButton;
        this.episodeButtonContainer = episodeButtonContainer;
        this.favoriteButton = favoriteButton;
        this.moreButton = moreButton;
        this.fspPlaypause = fspPlaypause;
        this.progressContainer = progressContainer;
        this.skipBackward = skipBackward;
        this.skipForward = skipForward;
        this.fspName = fspName;
        this.progressBarDuration = progressBarDuration;
        this.speedBtn = speedBtn;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Narrows the interface's return type to CoordinatorLayout, so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FullscreenPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that the inflater returns the layout root itself,
        // which bind needs, rather than parent; attaching is then done by hand. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_fullscreen_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required call checks one id under root and throws NullPointerException naming the first
     * missing resource. A view of the wrong class fails with ClassCastException when it is passed
     * to its typed constructor parameter.
     */
    public static FullscreenPlayerBinding bind(View root) {
        return new FullscreenPlayerBinding((CoordinatorLayout) root,
                required(root, R.id.carousel), required(root, R.id.container_ad_fsp),
                required(root, R.id.fsp_background), required(root, R.id.fsp_equalizer),
                required(root, R.id.fsp_now_playing), required(root, R.id.fsp_time_leftover),
                required(root, R.id.fsp_time_progress), required(root, R.id.fullscreen_content_container),
                required(root, R.id.fullscreen_controllers_container), required(root, R.id.fullscreen_description_container),
                required(root, R.id.fullscreen_download), required(root, R.id.fullscreen_episode_button_container),
                required(root, R.id.fullscreen_favorite), required(root, R.id.fullscreen_more),
                required(root, R.id.fullscreen_playpause), required(root, R.id.fullscreen_progress_container),
                required(root, R.id.fullscreen_skip_backward), required(root, R.id.fullscreen_skip_forward),
                required(root, R.id.name), required(root, R.id.progress_bar_duration),
                required(root, R.id.speedBtn), required(root, R.id.toolbar), required(root, R.id.toolbar_title));
    }

    /**
     * Unchecked because V is inferred from the call site; the generic cast is erased, so the
     * actual type check happens at the caller, not here.
     */
    @SuppressWarnings("unchecked")
    static <V extends View> V required(View root, int id) {
        // Searches the view tree under root for the id; null means the layout lacks that view.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (V) view;
    }
}
