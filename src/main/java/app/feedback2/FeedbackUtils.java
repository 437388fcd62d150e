/*
 * Chooses and shows user feedback after download, favorite, playlist and delete actions, switching
 * on a Feature.Usage value. Common outcomes get a long Snackbar on rootView, often with an action
 * that opens the matching list through NavigationClickListener or FavoriteActionListener.
 * ADDED_FIRST, and ADDED_SPECIAL for favorites, show a dialog fragment through the given
 * FragmentManager instead, with its button text and a target number preset in a Bundle. Usages
 * without a case do nothing.
 */
package app.feedback2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.deeplink.NavigationTarget;
import app.feedback.DownloadFeatureDialog;
import app.feedback.FavoritePodcastDialog;
import app.feedback.FavoriteStationDialog;
import app.feedback.PlaylistFeatureDialog;
import events.FavoriteListener;
import app.tracking3.TrackingEvent;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;


public abstract class FeedbackUtils
{
    /**
     * Each case uses only some of the arguments: ADDED_FIRST needs fragManager, and ADDED needs
     * rootView and manager.
     */
    public static void showUsageFeedback( final @NonNull Feature.Usage usage, final FragmentManager fragManager, final View rootView, FavoriteListener manager )
    {
        // usage must not be null, since switching on a null enum throws NullPointerException.
        switch ( usage )
        {

            case ADDED_FIRST:
                DownloadFeatureDialog downloadFeatureDialog = new DownloadFeatureDialog();

                // PRE FILL ARGUMENTS
                Bundle extras = new Bundle();
                extras.putInt( "BUNDLE_KEY_POSITIVE_STRING_RESOURCE", R.string.go_to_your_downloads );
                extras.putInt( "BUNDLE_KEY_TARGET", 7 );
                downloadFeatureDialog.setArguments( extras );
                // Shown under fragment tag "e"; the playlist and favorite dialogs use other tags.
                downloadFeatureDialog.show( fragManager, "e" );
                break;

            case ADDED:
                Snackbar snackbar = Snackbar.make( rootView, R.string.feedback_download_added, Snackbar.LENGTH_LONG );

                // indicate that the snackbar should be shown above the bottom nav bar
                View anchorView = rootView.getRootView().findViewById( R.id.bottom_nav_view );
                // Without a bottom_nav_view in the root view's hierarchy, this case throws instead
                // of showing the bar.
                if ( anchorView == null )
                {
                    throw new IllegalArgumentException( "Unable to find anchor view with id: 2131427514" );
                }
                snackbar.setAnchorView( anchorView );
                // Target 0 makes the action open episode downloads.
                snackbar.setAction( R.string.go_to_your_downloads, new NavigationClickListener( manager, rootView, 0 ) );
                snackbar.show();
                break;
            default:
                break;

        }
    }

    /**
     * Undo runs undoListener, and callback hears when the bar is shown and when it is dismissed,
     * including how it was dismissed.
     */
    public static void showDeleteSnackbar( View rootView, BaseTransientBottomBar.BaseCallback<Snackbar> callback, View.OnClickListener undoListener )
    {
        Snackbar snackbar = Snackbar.make( rootView, R.string.episodes_downloads_snackbar_delete, Snackbar.LENGTH_LONG );

        snackbar.setAction( R.string.undo, undoListener );
        snackbar.addCallback( callback );
        snackbar.show();
    }

    /**
     * The identifier's type picks the station wording and list; every other type is treated as a
     * podcast.
     */
    public static void showFavoriteFeedback( @NonNull Feature.Usage usage, @NonNull PlayableIdentifier playableIdentifier, FragmentManager fragManager, View rootView, FavoriteListener manager )
    {
        // getType is read before the switch, so playableIdentifier must be non-null for every
        // usage.
        PlayableType type = playableIdentifier.getType();

        switch ( usage )
        {
            case ADDED:
                if ( type == PlayableType.STATION )
                {
                    NavigationTarget target = NavigationTarget.STATION_FAVORITES;
                    TrackingEvent trackingEvent = TrackingEvent.GO_TO_FAVORITE_STATIONS_NOTIFICATION;

                    Resources resources = rootView.getResources();
                    String text = resources.getString( R.string.feedback_favorite_station_added );

                    Snackbar snackbar = Snackbar.make( rootView, text, Snackbar.LENGTH_LONG );
                    // A null manager gives a message with no action button.
                    if ( manager != null )
                    {
                        // The tracking event and navigation target travel with the listener and
                        // are used only when the action is tapped.
                        snackbar.setAction( R.string.go_to_your_stations, new FavoriteActionListener( manager, target, rootView, trackingEvent ) );
                    }
                    snackbar.show();
                }
                else
                {
                    NavigationTarget target = NavigationTarget.PODCAST_FAVORITES;
                    TrackingEvent trackingEvent = TrackingEvent.GO_TO_FAVORITE_PODCASTS_NOTIFICATION;

                    Resources resources = rootView.getResources();
                    String text = resources.getString( R.string.feedback_favorite_podcast_added );

                    Snackbar snackbar = Snackbar.make( rootView, text, Snackbar.LENGTH_LONG );
                    if ( manager != null )
                    {
                        snackbar.setAction( R.string.go_to_your_podcasts, new FavoriteActionListener( manager, target, rootView, trackingEvent ) );
                    }
                    snackbar.show();
                }
                break;

            case ADDED_FIRST:
                // ADDED_FIRST and ADDED_SPECIAL both show the favorite dialog and differ only in
                // the first-time flag.
                showFirstTimeDialog( fragManager, type, true );
                break;


            case ADDED_SPECIAL:
                showFirstTimeDialog( fragManager, type, false );
                break;

            // Removal only reports the change, with no action.
            case REMOVED:
                if ( type == PlayableType.STATION )
                {
                    Resources resources = rootView.getResources();
                    String text = resources.getString( R.string.feedback_favorite_station_removed );

                    Snackbar.make( rootView, text, Snackbar.LENGTH_LONG ).show();
                }
                else
                {
                    Resources resources = rootView.getResources();
                    String text = resources.getString( R.string.feedback_favorite_podcast_removed );

                    Snackbar.make( rootView, text, Snackbar.LENGTH_LONG ).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Follows the download pattern, but REMOVED shows a plain message.
     */
    public static void showPlaylistFeedback( @NonNull Feature.Usage usage, FragmentManager fragManager, View rootView, FavoriteListener manager )
    {
        switch ( usage )
        {
            case ADDED_FIRST:
                PlaylistFeatureDialog playlistFeatureDialog = new PlaylistFeatureDialog();
                // PRE FILL ARGUMENTS
                Bundle extras = new Bundle();
                extras.putInt( "BUNDLE_KEY_POSITIVE_STRING_RESOURCE", R.string.go_to_your_playlist );
                // Target number 8 is handed to the dialog unchanged, as 7 is for downloads.
                extras.putInt( "BUNDLE_KEY_TARGET", 8 );
                playlistFeatureDialog.setArguments( extras );
                playlistFeatureDialog.show( fragManager, "f" );
                break;


            case ADDED:
                Resources resources = rootView.getResources();
                String text = resources.getString( R.string.feedback_episode_playlist_added );

                // Unlike the download bar, this bar is not anchored above the bottom navigation.
                Snackbar snackbar = Snackbar.make( rootView, text, Snackbar.LENGTH_LONG );
                // Target 1 is non-zero, so the action opens the episode playlist.
                snackbar.setAction( R.string.go_to_your_playlist, new NavigationClickListener( manager, rootView, 1 ) );
                snackbar.show();
                break;

            case REMOVED:
                Resources resources2 = rootView.getResources();
                String text2 = resources2.getString( R.string.feedback_episode_playlist_removed );

                Snackbar.make( rootView, text2, Snackbar.LENGTH_LONG ).show();
                break;
            default:
                break;
        }
    }

    /**
     * Stations get the flag both in the dialog's firstTime field and in its arguments; podcasts
     * get it only in the arguments. Each type has its own button text, target number and fragment
     * tag.
     */
    public static void showFirstTimeDialog( FragmentManager fragManager, PlayableType type, boolean isFirstTime )
    {
        if ( type == PlayableType.STATION )
        {
            FavoriteStationDialog stationDialog = new FavoriteStationDialog();
            stationDialog.firstTime = isFirstTime;
            Bundle bundle = new Bundle();
            bundle.putBoolean( "BUNDLE_KEY_FIRST_TIME", isFirstTime );
            bundle.putInt( "BUNDLE_KEY_POSITIVE_STRING_RESOURCE", R.string.go_to_your_stations );
            bundle.putInt( "BUNDLE_KEY_TARGET", 5 );
            stationDialog.setArguments( bundle );
            stationDialog.show( fragManager, "h" );
        }
        else
        {
            FavoritePodcastDialog podcastDialog = new FavoritePodcastDialog();
            Bundle bundle = new Bundle();
            bundle.putBoolean( "BUNDLE_KEY_FIRST_TIME", isFirstTime );
            bundle.putInt( "BUNDLE_KEY_POSITIVE_STRING_RESOURCE", R.string.go_to_your_podcasts );
            bundle.putInt( "BUNDLE_KEY_TARGET", 6 );
            podcastDialog.setArguments( bundle );
            podcastDialog.show( fragManager, "g" );
        }
    }
}
