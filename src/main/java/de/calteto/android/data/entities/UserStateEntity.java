/*
 * Abstract base that keeps per-user state for an item. It records whether the detail was seen,
 * start and download timestamps, a download request flag and a download rank, plus favourite
 * status that subclasses can reach directly. It has no logic beyond accessors and value-style
 * equals, hashCode and toString.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

public abstract class UserStateEntity
{

    private boolean detailSeen;
    private long startedTime;
    /**
     * A boxed Boolean, so besides true and false it has a third state, null. isDownloadRequested
     * returns it as is, so callers must handle null before unboxing.
     */
    private Boolean downloadRequested;
    private int downloadRank;
    private long downloadStartedTime;

    /**
     * Protected so subclasses can read and set the favourite state directly. Neither favourite
     * field takes part in equals, hashCode or toString.
     */
    protected boolean isFavourite;
    protected int favouriteRank;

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
        // Equality requires the exact same runtime class, so two different subclasses never
        // compare equal, even with identical state.
        UserStateEntity that = ( UserStateEntity ) o;
        return detailSeen == that.detailSeen && startedTime == that.startedTime
            && Objects.equals(downloadRequested, that.downloadRequested) && downloadRank == that.downloadRank && downloadStartedTime == that.downloadStartedTime;
    }

    public int getDownloadRank()
    {
        return this.downloadRank;
    }

    public long getDownloadStartedTime()
    {
        return this.downloadStartedTime;
    }

    public int getFavouriteRank()
    {
        return favouriteRank;
    }

    public long getStartedTime()
    {
        return this.startedTime;
    }

    @Override
    public int hashCode()
    {
        // Hashes four of the five fields that equals compares. Equal objects still get equal
        // hashes, because every hashed field is also compared.
        return Objects.hash(detailSeen, startedTime, downloadRequested, downloadRank);
    }

    public boolean isDetailSeen()
    {
        return detailSeen;
    }

    public Boolean isDownloadRequested()
    {
        return downloadRequested;
    }

    public boolean isFavourite()
    {
        return isFavourite;
    }

    public void setDetailSeen( boolean detailSeen )
    {
        this.detailSeen = detailSeen;
    }

    public void setDownloadRank( int downloadRank )
    {
        this.downloadRank = downloadRank;
    }

    public void setDownloadRequested( Boolean downloadRequested )
    {
        this.downloadRequested = downloadRequested;
    }

    public void setDownloadStartedTime( long downloadStartedTime )
    {
        this.downloadStartedTime = downloadStartedTime;
    }

    public void setFavourite( boolean favourite )
    {
        isFavourite = favourite;
    }

    public void setFavouriteRank( int favouriteRank )
    {
        this.favouriteRank = favouriteRank;
    }

    public void setStartedTime( long startedTime )
    {
        this.startedTime = startedTime;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("UserStateEntity").append("{");
        sb.append("detailSeen=").append(detailSeen);
        sb.append(", startedTime=").append(startedTime);
        sb.append(", downloadRequested=").append(downloadRequested);
        sb.append(", downloadRank=").append(downloadRank);
        sb.append('}');
        return sb.toString();
    }
}
