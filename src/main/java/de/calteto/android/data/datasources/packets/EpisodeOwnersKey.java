/*
 * Builds a key from owner ids whose text marks their type. Ids containing PODCAST_PLAYLIST go into
 * a playlist list and all others into a podcast list, and the playlist ids are also kept as their
 * String hash codes. Everything is computed once in the constructor, and the getters return
 * read-only views of those lists.
 */
package de.calteto.android.data.datasources.packets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.cache.CachePolicy;

import util.ViewBindings;

public class EpisodeOwnersKey implements RepoKey
{
    private final List<String> mPodcasts = new ArrayList<>( );
    private final List<String> mPodcastPlaylists = new ArrayList<>( );
    private final List<Integer> mPodcastPlaylistIds = new ArrayList<>( );
    private final String mKey;

    /**
     * @param ids prefixed owner ids. The prefix determines the type.
     */
    public EpisodeOwnersKey( List<String> ids )
    {
        // The string key keeps every id, of both kinds, in input order as joined by
        // ViewBindings.joinIds.
        mKey = ViewBindings.joinIds( ids );

        for ( String id : ids )
        {
            // This is a substring test, so the marker may appear anywhere in the id.
            if ( id.contains( "PODCAST_PLAYLIST" ) )
                mPodcastPlaylists.add( id );
            else
            {
                // So far unknown is treated as podcast
                mPodcasts.add( id );
            }
        }

        for ( String playlistId : mPodcastPlaylists )
        {
            // The numeric form is String.hashCode, so two distinct playlist ids can map to the
            // same integer; the order matches getPodcastPlaylists.
            mPodcastPlaylistIds.add( playlistId.hashCode( ) );
        }
    }

    @Override
    public final long requestThresholdMillis( )
    {
        return CachePolicy.getCacheDuration( this );
    }

    @Override
    public boolean hasApiInterest( )
    {
        return true;
    }

    @Override
    public boolean doesPrefetching( )
    {
        return true;
    }

    /**
     * @return the joined ids given in the constructor
     */
    @Override
    public String asStringKey( )
    {
        return mKey;
    }

    public List<Integer> getPodcastPlaylistIds( )
    {
        return Collections.unmodifiableList( mPodcastPlaylistIds );
    }

    public List<String> getPodcastPlaylists( )
    {
        return Collections.unmodifiableList( mPodcastPlaylists );
    }

    public List<String> getPodcasts( )
    {
        return Collections.unmodifiableList( mPodcasts );
    }
}
