/*
 * Key for fetching the episode lists of one or more podcasts or podcast playlists. Every
 * constructor funnels into the String constructor, which rejects any other PlayableType. The
 * accepted type then switches behavior: podcast keys report API interest and no prefetching, and
 * playlist keys do the reverse.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import util.ViewBindings;

public class EpisodeListKey implements RepoKey
{
    private final String mPodcastIds;
    private final PlayableType mPlayableType;

    public EpisodeListKey( PlayableIdentifier identifier )
    {
        this( identifier.getSlug( ), identifier.getType( ) );
    }

    public EpisodeListKey( String podcastIds, PlayableType playableType )
    {
        // Every constructor passes through this check, so a PlayableIdentifier of any type other
        // than PODCAST or PODCAST_PLAYLIST fails here with IllegalArgumentException.
        if ( playableType != PlayableType.PODCAST && playableType != PlayableType.PODCAST_PLAYLIST )
        {
            throw new IllegalArgumentException( "Episode key can't have type [" +
                    playableType +
                    "]" );
        }

        mPodcastIds = podcastIds;
        mPlayableType = playableType;
    }

    /**
     * Use this constructor when you intend to fetch by multiple podcast IDs.
     */
    public EpisodeListKey( Collection<String> ids, PlayableType playableType )
    {
        this( ViewBindings.joinIds( ids ), playableType );
    }

    @Override
    public boolean hasApiInterest( )
    {
        // Only PODCAST keys report interest, because the constructor has already ruled out every
        // type except PODCAST and PODCAST_PLAYLIST.
        return mPlayableType != PlayableType.PODCAST_PLAYLIST;
    }

    @Override
    public String asStringKey( )
    {
        return mPodcastIds;
    }

    @Override
    public boolean doesPrefetching( )
    {
        // True exactly when hasApiInterest is false.
        return mPlayableType == PlayableType.PODCAST_PLAYLIST;
    }

    public PlayableType getPlayableType( )
    {
        return mPlayableType;
    }

    public String getPodcastIds( )
    {
        return mPodcastIds;
    }

    @Override
    public long requestThresholdMillis( )
    {
        // Thirty minutes, that is 1800000 ms.
        return TimeUnit.MINUTES.toMillis( 30 );
    }

    @Override
    public String toString( )
    {
        return "EpisodeListKey{" +
                "mPodcastIds='" + mPodcastIds + '\'' +
                '}';
    }
}
