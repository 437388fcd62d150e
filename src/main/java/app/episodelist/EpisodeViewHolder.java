/*
 * Holds the views of one episode row, taken once from an EpisodeItemBinding so that binding code
 * can reach them without lookups. The row root is the binding's rootLayout. infoView is the
 * episodeState binding's secondary view cast to AppCompatTextView. The click listeners in this
 * package read these fields, for example downloadButton and selectionBox in
 * EpisodeActionClickListener.
 */
package app.episodelist;

import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

import ui.binding.EpisodeItemBinding;

import app.view.LayoutListener;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder
{

    public final PlayPauseButton  playPauseButton;

    public final AppCompatImageView imageView;
    public final AppCompatTextView  subtitleView;
    public final AppCompatTextView  titleView;
    public final AppCompatTextView  infoView;

    public final ConstraintLayout container;

    public final AppCompatCheckBox favoriteCheckBox;

    public final AppCompatImageView statusIcon;

    public final LottieAnimationView lottieView;

    public final DownloadButton downloadButton;

    public final CheckBox selectionBox;

    public final ProgressBar progressBar;

    /**
     * As a field initializer this is created before the constructor assigns the views, and it
     * receives this holder and 2 as given.
     */
    public final LayoutListener layoutListener = new LayoutListener( this, 2 );

    public EpisodeViewHolder( EpisodeItemBinding binding )
    {
        super( binding.rootLayout );

        this.imageView = binding.iconImage;
        this.titleView = binding.titleText;
        this.subtitleView = binding.subtitleText;
        // The cast throws ClassCastException if the secondary view is of another type.
        this.infoView = ( AppCompatTextView ) binding.episodeState.secondary;
        this.playPauseButton = binding.playPauseButton;

        this.container = binding.secondaryLayout;

        this.favoriteCheckBox = binding.checkBox;

        this.statusIcon = binding.imageView;

        this.lottieView = binding.animationView;

        this.downloadButton = binding.downloadButton;

        this.selectionBox = binding.selectCheckBox;

        this.progressBar = binding.progressBar;
    }
}
