/*
 * Routes observed updates for the full-screen episode player into its fragment, and kind chooses
 * the job. Kind 0 applies duration updates, 1 applies episode resources, and any other value
 * applies playback position updates. Duration and position pairs go through handleUpdate, which
 * switches on kind again and ignores pairs for any media other than the fragment's current one.
 * Episode resources update the shown title, the download button and the starting seek position,
 * and they write the fragment's episode and positionMillis fields before refreshing the seek bar.
 */
package app.ui.fragments;

import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;
import android.widget.TextView;

import app.data.FetchStatus;
import app.data.Resource;
import app.di.Preconditions;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.EpisodeUserState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EpisodeUpdateHandler extends Lambda implements Function1
{
    public final FullScreenPlayerEpisodeFragment fragment;
    /**
     * Fixed at construction. It decides the branch in invoke and, for pairs, the branch in
     * handleUpdate.
     */
    public final int kind;

    public EpisodeUpdateHandler( FullScreenPlayerEpisodeFragment fragment, int kind )
    {
        // Arity 1 matches the single parameter of Function1.
        super( 1 );
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke( Object param )
    {
        // Every branch returns Unit, as a Kotlin function without a result must.
        Unit nullResult = Unit.INSTANCE;
        switch ( this.kind )
        {
            case 0:
                handleUpdate( (media.IdNamePair) param );
                return nullResult;
            case 1:
            {
                Resource episodeResource = (Resource) param;
                Preconditions.checkNotNullParameter( episodeResource, "episodeResource" );
                logging.LogTree logger = logging.Logging.logger;
                logger.tag( "FullScreenPlayerFragmentEpisode" );
                logger.debug( "observe getEpisodeById -> [%s]", episodeResource );
                int i = FullScreenPlayerEpisodeFragment.DEFAULT_VALUE3;
                final FullScreenPlayerEpisodeFragment playerFragment = fragment;
                FetchStatus updated = FetchStatus.UPDATED;
                FetchStatus status = episodeResource.status;
                FetchStatus cached = FetchStatus.CACHED;
                // Only UPDATED or CACHED resources are applied. Any other status leaves the screen
                // as it is.
                boolean shouldUpdate = ( status == updated ) || ( status == cached );
                if ( shouldUpdate )
                {
                    MediaDescriptionCompat currentMedia = playerFragment.currentMedia;
                    Object data = episodeResource.data;
                    boolean isCurrentEpisode;
                    // Nothing is applied unless the resource's episode id equals the slug of the
                    // current media. With no current media, every resource is dropped.
                    if ( currentMedia != null )
                    {
                        MediaIdentifier mediaIdentifier = Preconditions.getMediaIdentifier( currentMedia );
                        isCurrentEpisode = ( mediaIdentifier != null && Preconditions.areEqual( ((Episode) data).getId(), mediaIdentifier.getSlug() ) );
                    }
                    else
                    {
                        isCurrentEpisode = false;
                    }

                    // only the episode of the current media is shown
                    if ( isCurrentEpisode )
                    {
                        boolean hasDataChanged;
                        Episode incomingData = (Episode) data;
                        Episode currentData = playerFragment.episode;

                        if ( currentData != null )
                        {
                            // Only the media identifier, title, download progress and
                            // download-requested flag count as a change. A resource that differs
                            // in any other field, such as playback progress, is skipped entirely.
                            hasDataChanged = !( Preconditions.areEqual( currentData.getMediaIdentifier(), incomingData.getMediaIdentifier() ) &&
                                    Preconditions.areEqual( currentData.getTitle(), incomingData.getTitle() ) &&
                                    currentData.getUserState().getDownloadProgress() == incomingData.getUserState().getDownloadProgress() &&
                                    currentData.getUserState().isDownloadRequested() == incomingData.getUserState().isDownloadRequested() );
                        }
                        else
                        {
                            // force UI update on first receive
                            hasDataChanged = true;
                        }

                        if ( hasDataChanged )
                        {
                            if ( data == null )
                            {
                                throw new IllegalArgumentException( "Required value was null.".toString() );
                            }
                            playerFragment.episode = (Episode) data;
                            // Falls back to the parent title when the episode title is null or
                            // empty.
                            playerFragment.getBinding().fspName.setText( !TextUtils.isEmpty( playerFragment.episode.getTitle() ) ? playerFragment.episode.getTitle() : playerFragment.episode.getParentTitle() );

                            // -> update download button and playback position unless the update is blocked
                            // -> or a playing episode receives a non-updated resource
                            Episode episode = playerFragment.episode;
                            // Skipped while an update is pending (a download was just deleted). During playback only an UPDATED
                            // resource may change the download button and position, so cached data
                            // cannot overwrite them.
                            boolean updateDownloadState = !playerFragment.updatePending && ( playerFragment.getBinding().fspPlaypause.getState() != app.playback.PlayerState.PLAYING || episode == null || status == updated );
                            if ( updateDownloadState )
                            {
                                EpisodeUserState userState = episode.getUserState();
                                // Maps the user state to one of three button states. Not requested
                                // gives the initial state. Requested with progress below 100 gives
                                // the loading state at that progress, so 40 shows 40. Requested
                                // with 100 or more gives the finished state.
                                if ( !userState.isDownloadRequested() )
                                {
                                    playerFragment.getBinding().downloadButton.setInitialState();
                                }
                                else if ( userState.getDownloadProgress() < 100 )
                                {
                                    playerFragment.getBinding().downloadButton.setLoadingState( userState.getDownloadProgress(), false );
                                }
                                else
                                {
                                    playerFragment.getBinding().downloadButton.setFinishedState( false );
                                }

                                // -> set the start playback position
                                if ( playerFragment.positionMillis == 0L )
                                {
                                    playerFragment.positionMillis = playerFragment.episode.getUserState().getPlaybackProgress();
                                    playerFragment.updateSeekBar();
                                }
                            }
                        }
                    }
                }

                return nullResult;
            }
            default:
                handleUpdate( (media.IdNamePair) param );
                return nullResult;
        }
    }

    /**
     * Handles media-identifier/value pairs. The pair's first element must equal the fragment's
     * current media identifier, and a null second element throws IllegalArgumentException.
     */
    public final void handleUpdate( media.IdNamePair update )
    {
        final FullScreenPlayerEpisodeFragment playerFragment = this.fragment;
        switch ( this.kind )
        {
            case 0:
                Preconditions.checkNotNullParameter( update, "update" );
                if ( Preconditions.areEqual( playerFragment.getCurrentMediaIdentifier(), update.first ) )
                {
                    Object value = update.second;
                    if ( value == null )
                    {
                        throw new IllegalArgumentException( "Required value was null.".toString() );
                    }
                    Number number = ( Number ) value;
                    // A zero or negative value never replaces durationMillis. For example, 0
                    // leaves it unchanged, while 95000 sets it and refreshes the seek bar.
                    if ( number.longValue() > 0L )
                    {
                        playerFragment.durationMillis = number.longValue();
                        playerFragment.updateSeekBar();
                    }
                }
                return;
            default:
                Preconditions.checkNotNullParameter( update, "update" );
                if ( Preconditions.areEqual( playerFragment.getCurrentMediaIdentifier(), update.first ) )
                {
                    logging.LogTree logger = logging.Logging.logger;
                    logger.tag( "FullScreenPlayerFragmentEpisode" );
                    logger.debug( "observe getPositionUpdates() -> [%s]", update );
                    Object second = update.second;
                    if ( second == null )
                    {
                        throw new IllegalArgumentException( "Required value was null.".toString() );
                    }
                    // Unlike duration, any position is accepted here, including 0.
                    playerFragment.positionMillis = ((Number) second).longValue();
                    playerFragment.updateSeekBar();
                }
                return;
        }
    }
}
