/*
 * Models one episode, either deserialized by Gson from API data or read back through column lists
 * from a table named EpisodeEntity. Its user state is attached through UserStateContainer.
 * Identity is the string id; deepEquals also compares the content fields and the user state.
 * validate rejects an episode with an empty id. getTitle and getDescription replace a missing
 * value with an empty string and log a warning, so those getters never return null. getUserState
 * likewise creates an empty state on first access.
 */
package de.calteto.android.data.entities;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import logging.Logger;
import logging.Logging;

public class EpisodeEntity implements DataEntity, UserStateContainer
{
    /**
     * Column list ending in a FROM clause for the EpisodeEntity table. SQL substr keeps the first
     * 16000 characters of title and parentTitle and the first 32000 of description, matching the
     * MAX_LENGTH constants. The user-state columns are selected as plain columns alongside the
     * episode fields.
     */
    public static final String ALL_SANITIZED = "id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, " +
            "parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, " +
            "duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, " +
            "playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, " +
            "downloadStartedTime FROM EpisodeEntity";

    /**
     * The same columns and length limits, with every column prefixed by the table alias e. Keep it
     * in step with ALL_SANITIZED whenever a column is added or removed.
     */
    public static final String ALL_SANITIZED_ALIAS = "e.id, substr(e.title, 1, 16000) AS title, substr(e.description, 1, 32000) " +
            "AS description, e.parentId, substr(e.parentTitle, 1, 16000) AS parentTitle, " +
            "e.parentLogo44x44, e.parentLogo100x100, e.parentLogo175x175, e.parentLogo300x300, e.publishDate, " +
            "e.duration, e.size, e.url, e.logo100x100, e.contentFormat, e.adParams, e.isPlayable,e.isFavourite, " +
            "e.favouriteRank, e.playbackDone, e.playbackDoneTime, " +
            "e.playbackProgress, e.downloadProgress, e.downloadDone, e.downloadVisible, e.detailSeen, e.startedTime, e.downloadRequested, " +
            "e.downloadRank, e.downloadStartedTime FROM EpisodeEntity e";

    /**
     * These must stay equal to the substr lengths written into both column lists, or reads and any
     * length checks elsewhere will disagree.
     */
    public static final int MAX_LENGTH_TITLE = 16000;
    public static final int MAX_LENGTH_DESCRIPTION = 32000;
    private static final String TAG = "EpisodeEntity";

    private String adParams;

    @SerializedName( "contentFormat" )
    private String contentFormat;

    @SerializedName( "description" )
    private String description;

    /**
     * duration and publishDate are boxed, so a missing value stays null. size is primitive and
     * defaults to 0 when absent.
     */
    @SerializedName( "duration" )
    private Integer duration;

    @SerializedName( "id" )
    private String id;

    private boolean isPlayable;

    @SerializedName( "logo100x100" )
    private String logo100x100;

    @SerializedName( "parentId" )
    private String parentId;

    @SerializedName( "parentLogo100x100" )
    private String parentLogo100x100;

    @SerializedName( "parentLogo175x175" )
    private String parentLogo175x175;

    @SerializedName( "parentLogo300x300" )
    private String parentLogo300x300;

    @SerializedName( "parentLogo44x44" )
    private String parentLogo44x44;

    @SerializedName( "parentTitle" )
    private String parentTitle;

    @SerializedName( "publishDate" )
    private Long publishDate;

    @SerializedName( "size" )
    private long size;

    @SerializedName( "title" )
    private String title;

    @SerializedName( "url" )
    private String url;

    private EpisodeUserStateEntity userState;

    /**
     * Throws NullPointerException for a null episode and checks only the id. TextUtils.isEmpty is
     * true for both null and "", so either returns false and logs the whole episode at error
     * level. Any non-empty id, even " ", passes.
     */
    public static boolean validate( EpisodeEntity episode )
    {
        Objects.requireNonNull( episode );
        boolean ok = true;

        if ( TextUtils.isEmpty( episode.getId() ) )
        {
            Logger logger = Logging.LOGGER;
            logger.tag( TAG );
            ok = false;
            logger.error( "API Data invalid, ID of episode [%s] cannot be empty", episode );
        }

        return ok;
    }

    /**
     * Fields are read directly rather than through the getters, so a title never yet normalised
     * stays null here. contentFormat, adParams and isPlayable are not compared. userState is
     * compared with EpisodeUserStateEntity.equals, and null matches only null.
     */
    @Override
    public boolean deepEquals( DataEntity o )
    {
        if ( equals( o ) )
        {
            EpisodeEntity episode = (EpisodeEntity) o;
            return Objects.equals( title, episode.title )
                    && Objects.equals( parentId, episode.parentId )
                    && Objects.equals( parentTitle, episode.parentTitle )
                    && Objects.equals( parentLogo44x44, episode.parentLogo44x44 )
                    && Objects.equals( parentLogo100x100, episode.parentLogo100x100 )
                    && Objects.equals( parentLogo175x175, episode.parentLogo175x175 )
                    && Objects.equals( parentLogo300x300, episode.parentLogo300x300 )
                    && Objects.equals( publishDate, episode.publishDate )
                    && Objects.equals( duration, episode.duration )
                    && Objects.equals( logo100x100, episode.logo100x100 )
                    && Objects.equals( description, episode.description )
                    && Objects.equals( userState, episode.userState )
                    && size == episode.size
                    && Objects.equals( url, episode.url );
        }
        else
        {
            return false;
        }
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
        EpisodeEntity episode = (EpisodeEntity) o;
        // The receiver must have a non-null id. A null id on the other episode simply yields
        // false.
        return this.id.equals( episode.id );
    }

    public String getAdParams()
    {
        return adParams;
    }

    public String getContentFormat()
    {
        return contentFormat;
    }

    /**
     * The empty string is written back into the field, so the warning is logged only once per
     * instance. Afterwards deepEquals and toString see "" instead of null.
     */
    public String getDescription()
    {
        if ( description == null )
        {
            logWarn( "description" );
            description = "";
        }
        return description;
    }

    public Integer getDuration()
    {
        return duration;
    }

    public String getId()
    {
        return id;
    }

    public String getLogo100x100()
    {
        return logo100x100;
    }

    public String getParentId()
    {
        return parentId;
    }

    public String getParentLogo100x100()
    {
        return parentLogo100x100;
    }

    public String getParentLogo175x175()
    {
        return parentLogo175x175;
    }

    public String getParentLogo300x300()
    {
        return parentLogo300x300;
    }

    public String getParentLogo44x44()
    {
        return parentLogo44x44;
    }

    public String getParentTitle()
    {
        return parentTitle;
    }

    public Long getPublishDate()
    {
        return publishDate;
    }

    public long getSize()
    {
        return size;
    }

    public String getTitle()
    {
        // Same normalisation as getDescription: the first call on a null title logs once and
        // stores "".
        if ( title == null )
        {
            logWarn( "title" );
            title = "";
        }
        return title;
    }

    public String getUrl()
    {
        return url;
    }

    @Override
    public EpisodeUserStateEntity getUserState()
    {
        // The lazily created state is stored, so later calls return the same object and changes
        // made through it persist. deepEquals and toString read the field directly and still see
        // null until this has been called.
        if ( this.userState == null )
        {
            userState = new EpisodeUserStateEntity();
        }

        return userState;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( this.id );
    }

    public boolean isPlayable()
    {
        return isPlayable;
    }

    public void setAdParams( String adParams )
    {
        this.adParams = adParams;
    }

    public void setContentFormat( String contentFormat )
    {
        this.contentFormat = contentFormat;
    }

    public void setDescription( String description )
    {
        this.description = description;
    }

    public void setDuration( Integer duration )
    {
        this.duration = duration;
    }

    public void setId( String id )
    {
        this.id = id;
    }

    public void setLogo100x100( String logo100x100 )
    {
        this.logo100x100 = logo100x100;
    }

    public void setParentId( String parentId )
    {
        this.parentId = parentId;
    }

    public void setParentLogo100x100( String parentLogo100x100 )
    {
        this.parentLogo100x100 = parentLogo100x100;
    }

    public void setParentLogo175x175( String parentLogo175x175 )
    {
        this.parentLogo175x175 = parentLogo175x175;
    }

    public void setParentLogo300x300( String parentLogo300x300 )
    {
        this.parentLogo300x300 = parentLogo300x300;
    }

    public void setParentLogo44x44( String parentLogo44x44 )
    {
        this.parentLogo44x44 = parentLogo44x44;
    }

    public void setParentTitle( String parentTitle )
    {
        this.parentTitle = parentTitle;
    }

    public void setPlayable( boolean playable )
    {
        isPlayable = playable;
    }

    public void setPublishDate( Long publishDate )
    {
        this.publishDate = publishDate;
    }

    public void setSize( long size )
    {
        this.size = size;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    public void setUrl( String url )
    {
        this.url = url;
    }

    public void setUserState( EpisodeUserStateEntity userState )
    {
        this.userState = userState;
    }

    @Override
    public String toString()
    {
        return "EpisodeEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", parentId='" + parentId + '\'' +
                ", parentTitle='" + parentTitle + '\'' +
                ", parentLogo44x44='" + parentLogo44x44 + '\'' +
                ", parentLogo100x100='" + parentLogo100x100 + '\'' +
                ", parentLogo175x175='" + parentLogo175x175 + '\'' +
                ", parentLogo300x300='" + parentLogo300x300 + '\'' +
                ", publishDate=" + publishDate +
                ", duration=" + duration +
                ", size=" + size +
                ", url='" + url + '\'' +
                ", logo100x100='" + logo100x100 + '\'' +
                ", contentFormat='" + contentFormat + '\'' +
                ", adParams='" + adParams + '\'' +
                ", isPlayable='" + isPlayable + '\'' +
                ", userState=" + userState +
                '}';
    }

    /**
     * Logs a warning under TAG naming the missing field. Both lazy getters call it.
     */
    private void logWarn( String field )
    {
        Logger logger = Logging.LOGGER;
        logger.tag( TAG );
        logger.warn( "Mandatory field [%s] not filled (by Backend?). This"
                + " will lead to severe UI degradation", field );
    }

}
