package de.calteto.android.domain.consts;

/**
 * The order in which a list is shown.
 */
public enum SortBy
{
    NONE,
    ALPHABETICAL_NAME,
    PUBLISH_DATE,
    DOWNLOAD_DATE,
    DOWNLOAD_POSITION,
    USER_ORDERED_POSITION,
    STARTED_TIME_DESCENDING
}
