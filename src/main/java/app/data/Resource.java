/*
 * Pairs a FetchStatus with the fetched data, which may be null, as in notFound. Both fields are
 * final, and equality, hashing and toString are all built from the pair.
 */
package app.data;

import java.util.Objects;

/**
 * Wrapper around data fetched from a data source, together with its fetch status.
 */
public final class Resource<T> {

    public final FetchStatus status;
    public final T data;

    public Resource(FetchStatus status, T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> Resource<T> notFound() {
        return new Resource<>( FetchStatus.NOT_FOUND, null );
    }


    /**
     * Two instances are equal only when they have the same runtime class, the same status constant
     * and data that Objects.equals judges equal, so two notFound results compare equal.
     */
    @Override
    public final boolean equals(Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        Resource resource = (Resource) o;
        return status == resource.status && Objects.equals( data, resource.data );
    }

    @Override
    public final int hashCode() {
        return Objects.hash( status, data );
    }

    @Override
    public final String toString() {
        return "Resource{" +
                "mStatus=" + status +
                ", mData=" + data +
                '}';
    }
}
