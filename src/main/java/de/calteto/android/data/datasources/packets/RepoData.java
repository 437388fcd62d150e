/*
 * Wraps a repository key together with an optional limit and an optional String or Location
 * dependency, and derives from them the string and numeric identities used for lookups. The
 * constructor checks that the key is present and that the dependency has an allowed type.
 * uniqueStringKey starts from the key's own string and, when there is a dependency, joins it with
 * "_" through StringFormatter.join, first rounding a Location to one decimal place per coordinate.
 * uniqueNumericKey hashes that string, and the static of methods fill a missing limit or
 * dependency with null.
 */
package de.calteto.android.data.datasources.packets;

import text.StringFormatter;

import android.location.Location;

import java.util.Objects;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.data.cache.CachePolicy;

/**
 * A key together with an optional limit and an optional String or Location dependency.
 *
 * @param <K> your key
 */
public class RepoData<K extends RepoKey>
{
    /**
     * Number of decimal places kept for each coordinate when a Location becomes part of the key.
     */
    public final static int LOCATION_ROUNDING_PRECISION = 1;

    private final K mKey;

    /**
     * The limit is not part of uniqueStringKey, so two RepoData that differ only in limit share
     * their string and numeric keys but are not equal.
     */
    private final Integer mLimit;

    private final Object mDependency;

    @SuppressWarnings( "WeakerAccess" )
    public RepoData( K key,
                     Integer limit,
                     Object dependency )
    {
        Objects.requireNonNull( key, "Key must not be null for data layer to work" );
        mKey = key;
        mLimit = limit;
        // Any other dependency type is refused here, which is why keyFromAnyDependency only needs
        // to handle null, String and Location for instances built through this constructor.
        if ( dependency != null &&
                !( dependency instanceof String ) &&
                !( dependency instanceof Location ) )
        {
            throw new IllegalArgumentException( "We currently only support String and Location dependencies, not [" +
                    dependency +
                    "]" );
        }
        else
        {
            mDependency = dependency;
        }
    }

    public static RepoData<EmptyKey> empty( )
    {
        return RepoData.of( new EmptyKey( ) );
    }

    private String keyFromAnyDependency( String originalKey, Object dependency )
    {
        if ( dependency == null )
        {
            return originalKey;
        }
        else if ( dependency instanceof Location )
        {
            // For example, latitude 52.5167 and longitude 13.38 round to "52.5" and "13.4", giving
            // the dependency text "52.513.4". Points that fall in the same rounded cell therefore
            // share a key.
            Location location = ( Location ) dependency;
            double lat = location.getLatitude( );
            double lng = location.getLongitude( );

            String latStr = roundLocation( lat );
            String lngStr = roundLocation( lng );

            return keyFromStringDependency( originalKey, latStr + lngStr );
        }
        else if ( dependency instanceof String )
        {
            return keyFromStringDependency( originalKey, ( String ) dependency );
        }
        else
            throw new IllegalArgumentException( "Unknown dependency type [" + dependency + "]" );
    }

    private String keyFromStringDependency( String originalKey, String stringDependency )
    {
        return StringFormatter.join( originalKey, "_", stringDependency );
    }

    @SuppressWarnings( "WeakerAccess" )
    public static <K extends RepoKey> RepoData<K> of( K key,
                                                      Integer limit,
                                                      Object dependency )
    {
        return new RepoData<>( key, limit, dependency );
    }

    private String roundLocation( double location )
    {
        // HALF_UP rounds ties away from zero, so 0.05 becomes "0.1" and -0.05 becomes "-0.1".
        // Scale 1 always leaves one decimal place, so 13 becomes "13.0".
        return BigDecimal.valueOf( location )
                         .setScale( LOCATION_ROUNDING_PRECISION, RoundingMode.HALF_UP )
                         .toString( );
    }

    /**
     * Compares key, limit and dependency. Keys that do not override equals, such as DetailKey,
     * match only when they are the same instance.
     */
    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass( ) != o.getClass( ) ) return false;
        RepoData<?> repoData = ( RepoData<?> ) o;
        return Objects.equals( mKey, repoData.mKey ) &&
                Objects.equals( mLimit, repoData.mLimit ) &&
                Objects.equals( mDependency, repoData.mDependency );
    }

    public Object getDependency( )
    {
        return mDependency;
    }

    public K getKey( )
    {
        return mKey;
    }

    public Integer getLimit( )
    {
        return mLimit;
    }

    @Override
    public int hashCode( )
    {
        return Objects.hash( mKey, mLimit, mDependency );
    }

    @Override
    public String toString( )
    {
        return "RepoData{" +
                "mKey=" + mKey +
                ", mLimit=" + mLimit +
                ", mDependency=" + mDependency +
                '}';
    }

    /**
     * @return the int hash of {@link #uniqueStringKey()}, widened to long.
     */
    public long uniqueNumericKey( )
    {
        // String.hashCode returns an int, so the result lies within the int range, and distinct
        // string keys can share a number.
        return uniqueStringKey( ).hashCode( );
    }

    /**
     * @return the key's string form combined with the dependency, if any
     */
    public String uniqueStringKey( )
    {
        return keyFromAnyDependency( mKey.asStringKey( ), mDependency );
    }

    public static <K extends RepoKey> RepoData<K> of( K key,
                                                      Integer limit )
    {
        return of( key, limit, null );
    }

    public static <K extends RepoKey> RepoData<K> of( K key,
                                                      Object dependency )
    {
        return of( key, null, dependency );
    }

    public static <K extends RepoKey> RepoData<K> of( K key )
    {
        return of( key, null, null );
    }

    /**
     * Placeholder key used by empty(), with the fixed string key "empty" and no API interest;
     * CachePolicy decides its caching behavior.
     */
    public static final class EmptyKey implements RepoKey
    {
        @Override
        public final boolean doesPrefetching( )
        {
            return CachePolicy.shouldRefresh( this );
        }

        @Override
        public final long requestThresholdMillis( )
        {
            return CachePolicy.getCacheDuration( this );
        }

        @Override
        public String asStringKey( )
        {
            return "empty";
        }

        @Override
        public boolean hasApiInterest( )
        {
            return false;
        }

        @Override
        public String toString( )
        {
            return "EmptyKey{}";
        }
    }
}
