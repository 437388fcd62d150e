package de.calteto.android.data.entities;

import api.ApiField;

import java.util.List;

/**
 * Holds the API's "episodes" list and its "totalCount". It has no setters.
 */
public class EpisodeWrapper
{
    @ApiField( "episodes" )
    private List<EpisodeEntity> episodes;

    @ApiField( "totalCount" )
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
