/*
 * Key for content under a tag, identified by tag type, tag key and tag slug. The string key
 * combines the type's name, the tag key and the name of the type's PlayableType, while equals and
 * hashCode use all three fields. API interest is always reported, and caching is left to
 * CachePolicy.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.TagType;

import java.util.Objects;

import app.data.cache.CachePolicy;

public final class TagKey implements RepoKey
{
    private final TagType mTagType;

    private final String mTagKey;

    private final String mTagSlug;

    public TagKey(
            TagType tagType,
            String tagKey,
            String tagSlug)
    {
        mTagType = tagType;
        mTagKey = tagKey;
        mTagSlug = tagSlug;
    }


    @Override
    public boolean hasApiInterest( )
    {
        return true;
    }

    @Override
    public String asStringKey( )
    {
        // For example, a type whose getName returns "genre", with tag key "rock" and playable type
        // PODCAST, gives "genrerockPODCAST"; the slug does not appear in the result.
        return mTagType.getName() + mTagKey + mTagType.getPlayableType().name();
    }

    @Override
    public final boolean doesPrefetching( )
    {
        return CachePolicy.shouldRefresh( this );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }

        if ( o == null || TagKey.class != o.getClass( ) )
        {
            return false;
        }

        TagKey tagKey = ( TagKey ) o;

        // Once the types match, this key's tag key and slug are dereferenced directly, so either
        // one being null throws NullPointerException. hashCode accepts nulls through Objects.hash.
        return ( mTagType == tagKey.mTagType ) &&
                mTagKey.equals( tagKey.mTagKey ) &&
                mTagSlug.equals( tagKey.mTagSlug );
    }

    public String getTagKey( )
    {
        return mTagKey;
    }

    public String getTagSlug( )
    {
        return mTagSlug;
    }

    public TagType getTagType( )
    {
        return mTagType;
    }

    @Override
    public int hashCode( )
    {
        return Objects.hash( mTagType, mTagKey, mTagSlug);
    }

    @Override
    public final long requestThresholdMillis( )
    {
        return CachePolicy.getCacheDuration( this );
    }

    @Override
    public String toString( )
    {
        return "TagKey{" +
                "mTagType=" + mTagType +
                ", mTagKey='" + mTagKey + '\'' +
                ", mSlug='" + mTagSlug + '\'' +
                '}';
    }
}
