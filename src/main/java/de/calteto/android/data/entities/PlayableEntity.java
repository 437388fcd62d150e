/*
 * Holds one playable item as read from JSON: identity, display text, logos at several sizes,
 * location and classification lists, streams, blocking information and a per-user state. validate
 * checks that the id is present and stamps the type given by the caller. equals and hashCode rely
 * on id and type alone, so they only make sense after that step, or after both fields are set some
 * other way. deepEquals extends that identity check to most content fields, so callers can tell
 * whether a stored copy changed. Apart from validate, equals, deepEquals and getUserState, the
 * members are plain accessors that return or assign the fields directly.
 */
package de.calteto.android.data.entities;

import android.text.TextUtils;

import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.BlockingInformation;
import de.calteto.android.domain.models.Stream;

import java.util.Objects;

import java.util.List;

import logging.Logger;
import logging.Logging;

import com.google.gson.annotations.SerializedName;

public class PlayableEntity implements DataEntity, UserStateContainer
{
    /**
     * Log tag used by validate when it rejects an entity.
     */
    private static final String TAG = PlayableEntity.class.getSimpleName();

    /**
     * Filled from the "id" key or from the alternate key. Together with type it forms the identity
     * used by equals and hashCode.
     */
    @SerializedName(value = "id", alternate = "accengageStaticList")
    private String   id;
    /**
     * Can come from JSON, but validate overwrites it with the caller's type.
     */
    @SerializedName("type")
    private PlayableType type;

    @SerializedName("aliases")
    private                 List<String>  aliases;
    @SerializedName("name")
    private                 String        name;
    @SerializedName("lastModified")
    private                 long          lastModified;
    @SerializedName("logo100x100")
    private                 String        logo100x100;
    @SerializedName("logo1200x1200")
    private                 String        logo1200x1200;
    @SerializedName("logo630x630")
    private                 String        logo630x630;
    @SerializedName("logoBackground")
    private                 String        logoBackground;
    @SerializedName("playable")
    private                 boolean       isPlayable   = true;
    @SerializedName("playableInfo")
    private                 String        playableInfo;
    @SerializedName("city")
    private                 String        city;
    @SerializedName("country")
    private                 String        country;
    @SerializedName("topics")
    private                 List<String>  topics;
    @SerializedName("genres")
    private                 List<String>  genres;
    @SerializedName("categories")
    private                 List<String>  categories;
    @SerializedName("description")
    private                 String        description;
    @SerializedName("descriptionHeadline")
    private                 String        descriptionHeadline;
    @SerializedName("homepageUrl")
    private                 String        homepageUrl;
    @SerializedName("adParams")
    private                 String        adParams;
    @SerializedName("logo300x300")
    private                 String        logo300x300;
    @SerializedName("logo175x175")
    private                 String        logo175x175;
    @SerializedName("logo44x44")
    private                 String        logo44x44;
    @SerializedName("hideReferer")
    private                 Boolean       hideReferer;
    @SerializedName("continent")
    private                 String        continent;
    @SerializedName("families")
    private                 List<String>  families;
    @SerializedName("region")
    private                 String        region;
    @SerializedName("languages")
    private                 List<String>  languages;
    @SerializedName("hasValidStreams")
    private                 boolean       hasValidStreams = true;
    @SerializedName("blockingInformation")
    private                 BlockingInformation  blockingInformation;
    /**
     * Carries no JSON key annotation. It is filled by setUserState or created empty on the first
     * call to getUserState. deepEquals reads this field directly rather than through the getter.
     */
    private                 PlayableUserStateEntity userState;
    /**
     * Assigned only through setHasFetchedFull and included in deepEquals, so marking an entity as
     * fully fetched makes it differ from an otherwise identical copy.
     */
    private                 boolean hasFetchedFull;
    @SerializedName("streams")
    private                 List<Stream>  streams;
    private                 boolean primeOnly;
    @SerializedName("subTitle")
    private                 String       subTitle;
    @SerializedName("updates")
    private                 String        updates;
    @SerializedName("episodes")
    private                 List<String>  episodes;
    /**
     * Explicitly false until setIsPlaylist changes it; deepEquals compares it after boxing.
     */
    private boolean isPlaylist = false;
    @SerializedName("podcasts")
    private                 List<String>  podcasts;

    // Rejects entities without an id; otherwise assigns the given type
    public static boolean validate( final PlayableEntity entity, final PlayableType type ) {
        // Both arguments are required: a null entity or type throws NullPointerException before
        // anything is logged or assigned.
        Objects.requireNonNull( entity );
        Objects.requireNonNull( type );
        // TextUtils.isEmpty is true for null and for a zero-length string. So an id of " " passes,
        // while null or "" is rejected and logged using the entity's full toString.
        if ( TextUtils.isEmpty(entity.id) ) {
            final Logger logger = Logging.logger;
            logger.tag(TAG);
            logger.error("API Data invalid, ID of playable [%s] cannot be empty", entity);
            return false;
        } else {
            // The type is written only on success; a rejected entity keeps whatever type it had.
            entity.setType(type);
        }
        return true;
    }

    @Override
    public boolean deepEquals( final DataEntity o ) {
        if ( o == null ) { return false; }
        // equals has already confirmed the exact class plus matching id and type, so the cast
        // below cannot fail.
        if ( equals(o) ) {
            final PlayableEntity that = (PlayableEntity) o;
            // Compares most content fields. aliases, lastModified, logo1200x1200, logo630x630,
            // logoBackground, descriptionHeadline and primeOnly are left out, so two entities
            // differing only there are deep-equal. userState is read as the raw field: if this
            // entity still holds null but the other has had getUserState called, the result is
            // false.
            return Objects.equals( name, that.name )
                    && Objects.equals( logo100x100, that.logo100x100 )
                    && isPlayable == that.isPlayable
                    && Objects.equals( playableInfo, that.playableInfo )
                    && Objects.equals( city, that.city )
                    && Objects.equals( country, that.country )
                    && Objects.equals( topics, that.topics )
                    && Objects.equals( genres, that.genres )
                    && Objects.equals( categories, that.categories )
                    && Objects.equals( type, that.type )
                    && Objects.equals( description, that.description )
                    && Objects.equals( homepageUrl, that.homepageUrl )
                    && Objects.equals( adParams, that.adParams )
                    && Objects.equals( logo300x300, that.logo300x300 )
                    && Objects.equals( logo175x175, that.logo175x175 )
                    && Objects.equals( logo44x44, that.logo44x44 )
                    && Objects.equals( hideReferer, that.hideReferer )
                    && Objects.equals( continent, that.continent )
                    && Objects.equals( languages, that.languages )
                    && Objects.equals( families, that.families )
                    && Objects.equals( region, that.region )
                    && hasFetchedFull == that.hasFetchedFull
                    && Objects.equals( streams, that.streams )
                    && Objects.equals( hasValidStreams, that.hasValidStreams )
                    && Objects.equals( blockingInformation, that.blockingInformation )
                    && Objects.equals( userState, that.userState )
                    && Objects.equals( subTitle, that.subTitle )
                    && Objects.equals( updates, that.updates )
                    && Objects.equals( episodes, that.episodes )
                    && Objects.equals( podcasts, that.podcasts )
                    && Objects.equals( isPlaylist, that.isPlaylist );
        }
        return false;
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        final PlayableEntity that = (PlayableEntity) o;
        // Identity is id plus type: id "42" with one type and id "42" with another type are
        // unequal. The call dereferences this entity's id, so the id must be set before equals is
        // used, which validate checks.
        return id.equals( that.id ) && type == that.type;
    }

    public String getAdParams() {
        return adParams;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public BlockingInformation getBlockingInformation() {
        return blockingInformation;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getCity() {
        return city;
    }

    public String getContinent() {
        return continent;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionHeadline() {
        return descriptionHeadline;
    }

    public List<String> getEpisodes() {
        return episodes;
    }

    public List<String> getFamilies() {
        return families;
    }

    public List<String> getGenres() {
        return genres;
    }

    public Boolean getHideReferer() {
        return hideReferer;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public String getId() {
        return id;
    }

    public List<String> getLanguages() {
        return languages;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getLogo100x100() {
        return logo100x100;
    }

    public String getLogo1200x1200() {
        return logo1200x1200;
    }

    public String getLogo175x175() {
        return logo175x175;
    }

    public String getLogo300x300() {
        return logo300x300;
    }

    public String getLogo44x44() {
        return logo44x44;
    }

    public String getLogo630x630() {
        return logo630x630;
    }

    public String getLogoBackground() {
        return logoBackground;
    }

    public String getName() {
        return name;
    }

    public String getPlayableInfo() {
        return playableInfo;
    }
    public String getSubTitle() {
        return subTitle;
    }

    public List<String> getPodcasts() {
        return podcasts;
    }

    public String getRegion() {
        return region;
    }

    public List<Stream> getStreams() {
        return streams;
    }

    public List<String> getTopics() {
        return topics;
    }

    public PlayableType getType() {
        return type;
    }

    public String getUpdates() {
        return updates;
    }

    public boolean hasFetchedFull() {
        return hasFetchedFull;
    }

    public boolean hasValidStreams() {
        return hasValidStreams;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals; Objects.hash accepts a null id or type.
        return Objects.hash( id, type );
    }

    public boolean isPlayable() {
        return isPlayable;
    }
    public boolean isPlaylist() {
        return isPlaylist;
    }

    public boolean isPrimeOnly() {
        return primeOnly;
    }

    public void setAdParams( final String adParams ) {
        this.adParams = adParams;
    }

    public void setAliases( final List<String> aliases ) {
        this.aliases = aliases;
    }

    public void setBlockingInformation( final BlockingInformation blockingInformation ) {
        this.blockingInformation = blockingInformation;
    }

    public void setCategories( final List<String> categories ) {
        this.categories = categories;
    }

    public void setCity( final String city ) {
        this.city = city;
    }

    public void setContinent( final String continent ) {
        this.continent = continent;
    }

    public void setCountry( final String country ) {
        this.country = country;
    }

    public void setDescription( final String description ) {
        this.description = description;
    }

    public void setDescriptionHeadline( final String descriptionHeadline ) {
        this.descriptionHeadline = descriptionHeadline;
    }

    public void setEpisodes( final List<String> episodes ) {
        this.episodes = episodes;
    }

    public void setFamilies( final List<String> families ) {
        this.families = families;
    }

    public void setGenres( final List<String> genres ) {
        this.genres = genres;
    }

    public void setHasFetchedFull( final boolean hasFetchedFull ) {
        this.hasFetchedFull = hasFetchedFull;
    }

    public void setHasValidStreams( final boolean hasValidStreams ) {
        this.hasValidStreams = hasValidStreams;
    }

    public void setHideReferer( final Boolean hideReferer ) {
        this.hideReferer = hideReferer;
    }

    public void setHomepageUrl( final String homepageUrl ) {
        this.homepageUrl = homepageUrl;
    }

    /**
     * id and type feed equals and hashCode. Changing either on an entity already held in a
     * hash-based collection leaves it under its old hash there.
     */
    public void setId( final String id ) {
        this.id = id;
    }

    public void setIsPlaylist( final boolean isPlaylist ) {
        this.isPlaylist = isPlaylist;
    }

    public void setLanguages( final List<String> languages ) {
        this.languages = languages;
    }

    public void setLastModified( final long lastModified ) {
        this.lastModified = lastModified;
    }

    public void setLogo100x100( final String logo100x100 ) {
        this.logo100x100 = logo100x100;
    }

    public void setLogo1200x1200( final String logo1200x1200 ) {
        this.logo1200x1200 = logo1200x1200;
    }

    public void setLogo175x175( final String logo175x175 ) {
        this.logo175x175 = logo175x175;
    }

    public void setLogo300x300( final String logo300x300 ) {
        this.logo300x300 = logo300x300;
    }

    public void setLogo44x44( final String logo44x44 ) {
        this.logo44x44 = logo44x44;
    }

    public void setLogo630x630( final String logo630x630 ) {
        this.logo630x630 = logo630x630;
    }

    public void setLogoBackground( final String logoBackground ) {
        this.logoBackground = logoBackground;
    }

    public void setName( final String name ) {
        this.name = name;
    }

    /**
     * Writes the field mapped to the "playable" JSON key.
     */
    public void setPlayable( final boolean playable ) {
        isPlayable = playable;
    }

    public void setPlayableInfo( final String playableInfo ) {
        this.playableInfo = playableInfo;
    }
    public void setPodcasts( final List<String> podcasts ) {
        this.podcasts = podcasts;
    }

    public void setPrimeOnly( final boolean rcPlusOnly ) {
        this.primeOnly = rcPlusOnly;
    }

    public void setRegion( final String region ) {
        this.region = region;
    }

    public void setStreams( final List<Stream> streams ) {
        this.streams = streams;
    }

    public void setSubTitle( final String subTitle ) {
        this.subTitle = subTitle;
    }

    public void setTopics( final List<String> topics ) {
        this.topics = topics;
    }

    /**
     * Same hashing caution as setId applies. validate also calls this on success.
     */
    public void setType( final PlayableType type ) {
        this.type = type;
    }

    public void setUpdates( final String updates ) {
        this.updates = updates;
    }

    public void setUserState( PlayableUserStateEntity userState ) {
        this.userState = userState;
    }

    @Override
    public String toString() {
        // Serves as the message argument when validate logs a rejected entity. It prints nested
        // lists and the userState field as they are, without triggering the lazy creation in
        // getUserState.
        return "PlayableEntity{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", lastModified=" + lastModified +
                ", logo100x100='" + logo100x100 + '\'' +
                ", isPlayable=" + isPlayable +
                ", playableInfo='" + playableInfo + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", topics=" + topics +
                ", genres=" + genres +
                ", categories=" + categories +
                ", description='" + description + '\'' +
                ", homepageUrl='" + homepageUrl + '\'' +
                ", adParams='" + adParams + '\'' +
                ", logo300x300='" + logo300x300 + '\'' +
                ", logo175x175='" + logo175x175 + '\'' +
                ", logo44x44='" + logo44x44 + '\'' +
                ", hideReferer=" + hideReferer +
                ", continent='" + continent + '\'' +
                ", languages=" + languages +
                ", families=" + families +
                ", region='" + region + '\'' +
                ", hasFetchedFull='" + hasFetchedFull + '\'' +
                ", streams=" + streams + '\'' +
                ", hasValidStreams=" + hasValidStreams + '\'' +
                ", blockingInformation=" + blockingInformation + '\'' +
                ", userState=" + userState +
                '}';
    }

    // Lazily creates an empty user state on first access
    @Override
    public PlayableUserStateEntity getUserState() {
        // Because the created object is stored, later reads return the same instance, and changes
        // made through it stay on this entity.
        if ( userState == null ) {
            userState = new PlayableUserStateEntity();
        }
        return userState;
    }

}
