/*
 * Records one search term with the time it was last searched. equals, hashCode and deepEquals all
 * depend on the term text alone, so the time never affects comparisons.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class SearchTermEntity implements DataEntity
{
    @SerializedName("searchTerm")
    private String searchTerm;
    @SerializedName( "lastSearchedTime" )
    private long lastSearchedTime;

    public SearchTermEntity( final String searchTerm ) {
        // Stamps the creation time in milliseconds since the epoch; setLastSearchedTime can
        // overwrite it later.
        lastSearchedTime = System.currentTimeMillis();
        this.searchTerm = searchTerm;
    }

    @Override
    public boolean deepEquals( final DataEntity o ) {
        return equals( o );
    }

    @Override
    public boolean equals( final Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        final SearchTermEntity that = (SearchTermEntity) o;
        // compareTo returning 0 is plain case-sensitive equality, so "News" and "news" differ.
        // This entity's term must be non-null.
        return searchTerm.compareTo( that.searchTerm ) == 0;
    }

    public long getLastSearchedTime() {
        return lastSearchedTime;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    @Override
    public int hashCode() {
        return Objects.hash(searchTerm);
    }

    public void setLastSearchedTime( final long lastSearchedTime ) {
        this.lastSearchedTime = lastSearchedTime;
    }

    public void setSearchTerm( final String searchTerm ) {
        this.searchTerm = searchTerm;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SearchTermEntity{");
        sb.append("searchTerm='").append( searchTerm ).append('\'');
        sb.append(", lastSearchedTime='").append( lastSearchedTime ).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
