package de.calteto.android.domain.models;

import template.TemplateType;

/**
 * A data model that can be referred to as the subject of a sponsoring.
 */
public interface Sponsorable extends DataModel, Identifiable<String>
{
    /**
     * This is like a convenience method instead of having to use
     * {@literal SponsorableUtils.isEpisode(sponsorable)}
     */
    boolean isPlayable();

    /**
     * This can be used to retrieve the title of the subclass i.e. episodes and
     * stations have a {@link String} for title
     *
     * @return The items title.
     */
    String getTitle();

    /**
     * The icon url of the item
     *
     * @return A {@link String} that points to the icon.
     */
    String getIconUrl();

    /**
     * Return the template type. This can be used to determine the template for any given
     * sponsorable
     */
    TemplateType getTemplateType();
}
