/*
 * Bundles the views of one episode item, including play/pause, download, progress, animation and
 * selection controls, so calling code can update them through typed fields instead of lookups. The
 * constructor assigns each field once and getRoot hands back rootLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;

import androidx.viewbinding.ViewBinding;

import iol.session.TypedHolder;

public final class EpisodeItemBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final FrameLayout contentLayout;
    /**
     * Two separate check boxes are kept, checkBox as an AppCompatCheckBox and selectCheckBox as a
     * plain CheckBox; they are independent references, so code must use the one it means.
     */
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout secondaryLayout;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;
    public final PlayPauseButton playPauseButton;
    public final ProgressBar progressBar;
    /**
     * Holds a TypedHolder rather than a view; this class stores it as passed and never reads it.
     */
    public final TypedHolder episodeState;
    public final CheckBox selectCheckBox;
    public final DownloadButton downloadButton;
    /**
     * Lottie view that plays animations; nothing in this class starts or stops it.
     */
    public final LottieAnimationView animationView;

    /**
     * Each argument is assigned to the field of the same name without null checks, and positions
     * must match: several neighbours share a type (ConstraintLayout, AppCompatImageView,
     * AppCompatTextView), so a swap would still compile.
     */
    public EpisodeItemBinding(
            ConstraintLayout rootLayout,
            FrameLayout contentLayout,
            AppCompatCheckBox checkBox,
            ConstraintLayout secondaryLayout,
            AppCompatImageView imageView,
            AppCompatTextView titleText,
            AppCompatImageView iconImage,
            AppCompatTextView subtitleText,
            PlayPauseButton playPauseButton,
            ProgressBar progressBar,
            TypedHolder episodeState,
            CheckBox selectCheckBox,
            DownloadButton downloadButton,
            LottieAnimationView animationView,
            TextView episodeDownloadButtonIcon
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.secondaryLayout = secondaryLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.playPauseButton = playPauseButton;
        this.progressBar = progressBar;
        this.episodeState = episodeState;
        this.selectCheckBox = selectCheckBox;
        this.downloadButton = downloadButton;
        this.animationView = animationView;
    }

    /**
     * Returns rootLayout, the ConstraintLayout given as the first constructor argument, as the
     * binding's root.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
