/*
 * Builds the header for a podcast playlist detail screen. onCreateView inflates the layout, looks
 * up every required child view and packs them into the binding, and the getters hand those views
 * to the base fragment. Once the view exists, onViewCreated applies the playable if one is set,
 * and updatePlayUi fills the subtitle, title and update texts from it. The binding exists only
 * between onCreateView and onDestroyView, so every getter and updatePlayUi depend on being called
 * in that window.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.yo;

import de.calteto.android.appbase.ui.views.FavoriteButton;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

public class PodcastPlaylistHeaderFragment
        extends PodcastBaseFragment
{

    /**
     * Null before onCreateView and after onDestroyView. The accessors below dereference it without
     * checking.
     */
    public yo binding;

    @Override
    public final ConstraintLayout createHeaderLayout()
    {
        return (ConstraintLayout) binding.c;
    }

    @Override
    public final View onCreateView( final LayoutInflater inflater,
                                    final ViewGroup viewGroup,
                                    final Bundle bundle )
    {
        super.onCreateView( inflater, viewGroup, bundle );

        View root = inflater.inflate( R.layout.fragment_detail_header_podcast_playlist, viewGroup, false );
        // i always holds the id of the view being looked up, so a failed lookup leaves the id of
        // the missing view in it.
        int i = R.id.detail_foreground_container;
        // stops at the first missing view, whose id is left in i
        do
        {
            // The loop body runs once. Each break jumps straight to the throw after the loop, and
            // only the path where all nine views exist returns.
            ConstraintLayout detailForegroundContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( detailForegroundContainer == null )
            {
                break;
            }
            i = R.id.detail_header_description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( description == null )
            {
                break;
            }
            i = R.id.detail_header_favorite;
            FavoriteButton favoriteButton = (FavoriteButton) androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( favoriteButton == null )
            {
                break;
            }
            i = R.id.detail_header_more;
            LottieAnimationView detailHeaderMore = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( detailHeaderMore == null )
            {
                break;
            }
            i = R.id.header_baseline;
            View headerBaseline = androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( headerBaseline == null )
            {
                break;
            }
            i = R.id.header_baseline_spacer;
            Space headerBaselineSpacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( headerBaselineSpacer == null )
            {
                break;
            }
            i = R.id.podcast_playlist_header_play;
            PlayPauseButton playButton = (PlayPauseButton) androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( playButton == null )
            {
                break;
            }
            i = R.id.podcast_playlist_title;
            TextView playlistTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( playlistTitle == null )
            {
                break;
            }
            i = R.id.podcast_updates;
            AppCompatTextView playlistUpdates = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById( root, i );
            if ( playlistUpdates == null )
            {
                break;
            }

            // The root and the nine views found go into the binding in the order they were looked
            // up.
            binding = new yo(
                    ( ConstraintLayout ) root,
                    detailForegroundContainer, description,
                    favoriteButton,
                    detailHeaderMore,
                    headerBaseline, headerBaselineSpacer, playButton,
                    playlistTitle, playlistUpdates, 10);
            return binding.f();
        }
        while ( false );
        // Turns the id into its full resource name for the message. For example, a missing play
        // button gives a message that names podcast_playlist_header_play.
        String resourceName = root.getResources().getResourceName( i );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Drops the view references after super, so the fragment keeps no destroyed views. Any
        // getter called after this throws NullPointerException until the view is created again.
        this.binding = null;
    }

    @Override
    public final void onViewCreated( @NonNull final View view, final Bundle bundle )
    {
        super.onViewCreated( view, bundle );
        Playable playable = this.playable;
        // A null playable is skipped rather than passed to setPlayable.
        if (playable != null) {
            setPlayable(playable);
        }
    }

    @Override
    public final FavoriteButton getFavoriteButton()
    {
        return (FavoriteButton) binding.t;
    }

    @Override
    public final LottieAnimationView getShareButton()
    {
        return (LottieAnimationView) binding.A;
    }

    @Override
    public final PlayPauseButton getPlayPauseButton() {
        return (PlayPauseButton) binding.L;
    }

    @Override
    public final void updatePlayUi()
    {
        super.updatePlayUi();
        // playable must be non-null when this runs, or the first call throws.
        DetailHeaderFragment.setTextOrHide( (TextView) binding.d, playable.getSubTitle() );
        DetailHeaderFragment.setTextOrHide( (TextView) binding.M, playable.getTitle() );
        DetailHeaderFragment.setTextOrHide( (AppCompatTextView) binding.N, playable.getUpdates() );
    }
}
