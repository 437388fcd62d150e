package de.calteto.android.domain.models;

import androidx.annotation.NonNull;

import template.TemplateType;

/**
 * Utility class that provides some utility/helper methods so that this functionality
 * can be shared across different implementations of {@link Sponsorable}
 */
public abstract class SponsorableUtils
{
    /**
     * Checks if this sponsor item is an Episode
     * @param sponsorable The sponsorable to be tested
     * @return {@code true} if tested sponsorable is an {@link Episode}
     */
    public static boolean isEpisode( @NonNull final Sponsorable sponsorable) {
        // Decided by template type alone, not by class. Any Sponsorable reporting EPISODE counts,
        // and Episode always does.
        return sponsorable.getTemplateType() == TemplateType.EPISODE;
    }
}
