/*
 * Models a teaser carousel that Gson fills from the JSON keys named in @SerializedName. The class
 * has no setters and no explicit constructor, so fields keep Java defaults (null or 0) unless
 * deserialization sets them. equals, hashCode and toString compare, hash and print these fields.
 */
package de.calteto.android.domain.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public class TeaserCarousel {

    @SerializedName("headline")
    private String headline;

    @SerializedName("subline")
    private String subline;

    @SerializedName("buttonLabel")
    private String buttonLabel;

    @SerializedName("items")
    private List<TeaserCarouselItem> carouselItems;

    /**
     * A primitive, so an absent JSON key leaves it at 0 rather than null.
     */
    @SerializedName("pagingIntervalSeconds")
    private int pagingIntervalSeconds;

    public String getHeadline() {
        return headline;
    }

    public String getSubline() {
        return subline;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    /**
     * A missing or null items key yields an immutable empty list, so callers can iterate without a
     * null check but cannot add to it.
     */
    public List<TeaserCarouselItem> getCarouselItems() {
        return carouselItems != null ? carouselItems : Collections.emptyList();
    }

    public int getPagingIntervalSeconds() {
        return pagingIntervalSeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TeaserCarousel teaserCarousel = (TeaserCarousel) o;
        // pagingIntervalSeconds plays no part in equality; a null item list on either object matches
        // an empty list on the other.
        return Objects.equals(teaserCarousel.headline, headline) &&
                Objects.equals(teaserCarousel.subline, subline) &&
                Objects.equals(teaserCarousel.buttonLabel, buttonLabel) &&
                Objects.equals(teaserCarousel.getCarouselItems(), getCarouselItems());
    }

    /**
     * Hashes only headline and subline, which equals also compares, so equal objects still get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(headline, subline);
    }

    @Override
    public String toString() {
        // Prints the raw field, so a missing item list shows as null here even though
        // getCarouselItems returns an empty list.
        return "TeaserCarousel{" +
                "headline='" + headline + '\'' +
                ", subline='" + subline + '\'' +
                ", buttonLabel='" + buttonLabel + '\'' +
                ", carouselItems=" + carouselItems +
                '}';
    }
}
