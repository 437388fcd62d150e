package app.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

/**
 * The views of the continue-episode module (layout fragment_continue_episode): the clickable container, the
 * episode's logo (contentView), name (titleView) and progress info, its play button and progress bar, and the module
 * title. The name follows the caller (ContinueEpisodeFragment); kind is the layout it binds (11).
 */
public final class BannerPrimeBinding implements ViewBinding {

    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView infoText;
    public final ImageView contentView;
    public final TextView titleView;
    public final PlayPauseButton playButton;
    public final PlayPauseButton playPauseButton;
    public final TextView moduleTitle;
    public final ProgressBar progressBar;
    public final int kind;

    public BannerPrimeBinding(LinearLayout root, LinearLayout container, TextView infoText, ImageView logo, TextView name,
            PlayPauseButton playButton, TextView moduleTitle, ProgressBar progressBar, int kind) {
        this.root = root;
        this.container = container;
        this.infoText = infoText;
        this.contentView = logo;
        this.titleView = name;
        this.playButton = playButton;
        this.playPauseButton = playButton;
        this.moduleTitle = moduleTitle;
        this.progressBar = progressBar;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
