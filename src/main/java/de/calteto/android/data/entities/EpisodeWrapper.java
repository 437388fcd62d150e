/*
 * Gson target for a response with an episodes array and a totalCount. getEpisodes returns null
 * when the key is absent, unlike EpisodeListEntity.getElements.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EpisodeWrapper
{
    @SerializedName( "episodes" )
    private List<EpisodeEntity> episodes;

    @SerializedName( "totalCount" )
    private int totalCount;

    public List<EpisodeEntity> getEpisodes()
    {
        return episodes;
    }

    public int getTotalCount()
    {
        return totalCount;
    }
}
