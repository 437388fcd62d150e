/*
 * Resource callback for the episode detail screen, with two roles chosen by kind. Kind 0 handles
 * the episode stream: it stores the episode, marks data as loaded and refreshes the episode views.
 * It then either refreshes the podcast views directly or observes the parent podcast's LiveData
 * with a kind-1 instance. Kind 1 stores the received Playable and refreshes the podcast views.
 * invoke routes both kinds to handleResource and returns Unit, so an instance works as a
 * one-argument Kotlin function.
 */
package app.ui.fragments;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import app.data.FetchStatus;
import app.data.Resource;
import de.calteto.android.appbase.ui.fragment.EpisodeDetailFragment;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;
import app.di.Preconditions;
import functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import logging.Logger2;
import logging.Logging;
import app.viewmodel.PlayableViewModel;

public final class EpisodeResourceObserver
        extends Lambda implements UnaryFunction
{
    public final int kind;
    public final EpisodeDetailFragment fragment;

    public EpisodeResourceObserver( EpisodeDetailFragment fragment, int kind )
    {
        // Arity 1 for the Kotlin Lambda base, matching the single parameter of invoke.
        super( 1 );
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void handleResource( Resource resource )
    {
        int kind = this.kind;
        EpisodeDetailFragment fragment = this.fragment;
        switch( kind )
        {
            case 0:
            {
                Preconditions.checkNotNullParameter( resource, "episodeResource" );
                Logger2 logger = Logging.tree;
                logger.debug( "observe getEpisodeById -> [%s]", resource );

                // Resources that are not successful are only logged.
                if( Preconditions.isSuccessful( resource ) )
                {
                    boolean hasNewData;
                    Object data = resource.data;
                    // A successful episode resource must carry data. A null value throws
                    // IllegalArgumentException.
                    if( data == null )
                    {
                        throw new IllegalArgumentException( "Required value was null.".toString() );
                    }

                    fragment.mEpisode = ( Episode ) data;

                    // This checks if it is the first data emission (Details probably just created) OR follow-up emissions caused by updates to the data in local storage
                    hasNewData = !fragment.dataLoaded || resource.status == FetchStatus.UPDATED;
                    // Worked cases: the first emission, with dataLoaded false, gives true. A later
                    // emission with status UPDATED gives true. Any other later emission gives
                    // false. In every case dataLoaded ends up true.
                    if( hasNewData )
                    {
                        fragment.dataLoaded = true;
                    }

                    if( hasNewData )
                    {
                        fragment.dataLoaded = true;
                    }

                    fragment.updateEpisodeViews();

                    logger.debug( "updatePodcastDetails with mEpisode = [%s], mPlayable = [%s]", fragment.mEpisode, fragment.mPlayable );

                    // The loaded podcast already belongs to this episode
                    if( fragment.mPlayable != null && Preconditions.areEqual( fragment.mPlayable.getIdentifier().getIdentifierSlug(), fragment.mEpisode.getParentId() ) )
                    {
                        fragment.updatePodcastViews();
                    }
                    else
                    {
                        // Clean up
                        if( fragment.mPlayableLiveData != null )
                        {
                            // An existing podcast LiveData is reused, but its observers bound to
                            // the view lifecycle are removed first, so the observe call below does
                            // not stack a second one.
                            fragment.mPlayableLiveData.removeObservers( fragment.getViewLifecycleOwner() );
                        }
                        else
                        {
                            // On first use, the podcast LiveData is created from the episode's
                            // parent id as a PODCAST identifier. An unset mPlayableViewModel
                            // throws.
                            PlayableViewModel playableViewModel = fragment.mPlayableViewModel;
                            if( playableViewModel == null )
                            {
                                Preconditions.throwUninitializedProperty( "mPlayableViewModel" );
                                throw null;
                            }

                            Episode episode = fragment.mEpisode;
                            Preconditions.checkNotNull( episode );
                            String parentId = episode.getParentId();
                            Preconditions.checkNotNullExpressionValue( parentId, "getParentId(...)" );
                            PlayableType type = PlayableType.PODCAST;
                            fragment.mPlayableLiveData = playableViewModel.getFullPlayableById( new PlayableIdentifier( parentId, type ) );
                        }

                        LiveData liveData = fragment.mPlayableLiveData;
                        Preconditions.checkNotNull( liveData );
                        // The kind-1 instance of this class receives the podcast resource.
                        EpisodeResourceObserver playableObserver = new EpisodeResourceObserver( fragment, 1 );
                        liveData.observe( fragment.getViewLifecycleOwner(), new androidx.navigation.fragment.h_2( playableObserver, 2 ) );
                    }
                }

                break;
            }

            default:
            {
                // Kind 1 handles the podcast resource, with the same null-data rule as kind 0.
                Preconditions.checkNotNullParameter( resource, "fullResource" );
                Logging.tree.debug( "observe getFullPlayableById -> [%s]", resource );
                if( Preconditions.isSuccessful( resource ) )
                {
                    Object data = resource.data;
                    if( data == null )
                    {
                        throw new IllegalArgumentException( "Required value was null.".toString() );
                    }
                    // mPlayable is set before updatePodcastViews, so the refresh sees the new
                    // podcast. Later kind-0 emissions compare its slug with the episode's parent
                    // id.
                    fragment.mPlayable = ( Playable ) data;
                    fragment.updatePodcastViews();
                }

                break;
            }
        }
    }

    @Override
    public final Object invoke( Object value )
    {
        // Both cases call handleResource, which switches on kind again.
        Unit unit = Unit.INSTANCE;
        switch( this.kind )
        {
            case 0:
                handleResource( ( Resource ) value );
                return unit;
            default:
                handleResource( ( Resource ) value );
                return unit;
        }
    }
}
