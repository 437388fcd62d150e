/*
 * Holds a list of recommendation names with an expiration time read from JSON, plus a playable
 * type that callers set afterwards. Equality and hashing use only the names list. Two entries with
 * the same names in the same order are therefore equal even if they expire at different times;
 * deepEquals adds the expiration time.
 */
package de.calteto.android.data.entities;

import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RecommendationEntity implements DataEntity
{
    /**
     * Accepts three alternative JSON keys for the same list.
     */
    @SerializedName(value = "recommendations", alternate = { "recommendationNames", "values" })
    private List<String> recommendationNames;
    @SerializedName( "expirationDate" )
    private long         expirationDate;

    /**
     * Not part of equals, deepEquals or toString.
     */
    private PlayableType type;

    @Override
    public boolean deepEquals( final DataEntity o ) {
        if ( equals(o) ) {
            final RecommendationEntity that = (RecommendationEntity) o;
            return expirationDate == that.expirationDate
                    && Objects.equals(recommendationNames, that.recommendationNames);
        }
        return false;
    }

    @Override
    public boolean equals( final Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        final RecommendationEntity that = (RecommendationEntity) o;
        return Objects.equals(recommendationNames, that.recommendationNames);
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public List<String> getRecommendationNames() {
        // Returns an immutable empty list for null without storing it, so the field stays null and
        // equals still compares against null.
        if( recommendationNames == null ) {
            return Collections.emptyList();
        }
        return recommendationNames;
    }

    public PlayableType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash( recommendationNames );
    }

    public void setExpirationDate( final long expirationDate ) {
        this.expirationDate = expirationDate;
    }

    public void setRecommendationNames( final List<String> recommendationNames ) {
        this.recommendationNames = recommendationNames;
    }

    public void setType( final PlayableType type ) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "RecommendationEntity{" +
                "recommendationNames=" + recommendationNames +
                ", expirationDate=" + expirationDate +
                '}';
    }
}
