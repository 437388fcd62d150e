/*
 * Holds a highlight block parsed by Gson: a name, a system name, start and expiration dates kept
 * as raw strings, and lists of station and podcast identifiers. validate filters a list down to
 * entries that have at least one name, and the two name getters fill a missing name from the
 * other. getType works out whether the block is about stations or podcasts from which list is
 * filled, and getPlayables uses that to return the matching list.
 */
package de.calteto.android.data.entities.firebase;

import android.text.TextUtils;

import de.calteto.android.domain.consts.PlayableType;

import iol.session.CollectionUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HighlightsEntity
{

    @SerializedName("name")
    private String mName;

    @SerializedName("systemName")
    private String mSystemName;

    @SerializedName("expirationDate")
    private String mExpirationDate;

    @SerializedName("startDate")
    private String mStartDate;

    @SerializedName("stations")
    private List< String > mStations;

    @SerializedName("podcasts")
    private List< String > mPodcasts;

    /**
     * Builds a new list instead of editing the input, skipping null entries and entries whose name
     * and system name are both empty. When CollectionUtils reports the input empty, the shared
     * immutable empty list is returned, so callers must not add to that result.
     */
    public static List< HighlightsEntity > validate( List<HighlightsEntity> highlights )
    {
        if ( CollectionUtils.isEmpty(highlights) )
        {
            return Collections.emptyList();
        }

        ArrayList< HighlightsEntity > results  = new ArrayList<>(  );
        for ( HighlightsEntity entity : highlights )
        {
            if ( entity != null && ( !TextUtils.isEmpty(entity.getName()) || !TextUtils.isEmpty(entity.getSystemName()) ) )
            {
                results.add(entity);
            }
        }

        return results;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        HighlightsEntity that = ( HighlightsEntity ) o;
        // Reads the stored mSystemName directly, as hashCode does. An entity that only had a name
        // therefore compares by a null system name until getSystemName has copied the name in.
        return Objects.equals(mSystemName, that.mSystemName);
    }

    public String getExpirationDate()
    {
        return mExpirationDate;
    }

    /**
     * Falls back to the system name and writes it into mName, so later calls and toString show the
     * copied value.
     */
    public String getName()
    {
        if (TextUtils.isEmpty(mName))
        {
            mName = mSystemName;
        }
        return mName;
    }

    /**
     * Carries over getType's exception when a highlight has neither stations nor podcasts.
     */
    public List< String > getPlayables(  )
    {
        return getType() == PlayableType.STATION ? mStations : mPodcasts;
    }

    public List< String > getPodcasts()
    {
        return mPodcasts;
    }

    public String getStartDate()
    {
        return mStartDate;
    }

    public List< String > getStations()
    {
        return mStations;
    }

    public String getSystemName()
    {
        if (TextUtils.isEmpty(mSystemName))
        {
            mSystemName = mName;
        }
        return mSystemName;
    }

    /**
     * Throws IllegalStateException when both lists are empty. When both are filled, stations win:
     * stations ["a"] with podcasts ["b"] yields STATION.
     */
    public PlayableType getType(  )
    {
        if ( CollectionUtils.isEmpty(mStations) && CollectionUtils.isEmpty(mPodcasts) )
        {
            throw new IllegalStateException("Trying to access type of an invalid highlight");
        }

        if ( CollectionUtils.isEmpty(mStations) )
        {
            return PlayableType.PODCAST;
        }

        return PlayableType.STATION;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mSystemName);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("HighlightsEntity").append("{");
        sb.append("name='").append(mName).append('\'');
        sb.append(", systemName='").append(mSystemName).append('\'');
        sb.append(", startDate='").append(mStartDate).append('\'');
        sb.append(", expirationDate='").append(mExpirationDate).append('\'');
        sb.append(", stations=").append(mStations);
        sb.append(", podcasts=").append(mPodcasts);
        sb.append('}');
        return sb.toString();
    }
}
