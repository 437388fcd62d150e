/*
 * Turns a MediaMetadataCompat into a single-line debug string listing nine metadata keys in a
 * fixed order, each value wrapped in single quotes. A null argument yields the text "null" instead
 * of an exception.
 */
package de.calteto.android.data.utils;

import android.support.v4.media.MediaMetadataCompat;

public final class StringHelperData {

    private StringHelperData() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * Null input returns the four-character text "null" so callers can log a result without a
     * separate null check.
     */
    public static String toString(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        // Keys absent from the metadata still appear: the text and string lookups return null,
        // which StringBuilder writes as "null", and the long lookup returns 0. For example,
        // metadata holding only a media id "x" gives MEDIA_ID='x', DISPLAY_TITLE='null' and so on,
        // with DURATION='0'. The four text fields use getText, which returns a CharSequence, while
        // the others use getString or getLong.
        return sb.append("MediaMetadataCompat")
                .append("{")
                .append("MEDIA_ID='")
                .append(metadata.getText(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                .append("', DISPLAY_TITLE='")
                .append(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
                .append("', DISPLAY_SUBTITLE='")
                .append(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE))
                .append("', DISPLAY_DESCRIPTION='")
                .append(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION))
                .append("', DISPLAY_ICON_URI='")
                .append(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))
                .append("', DURATION='")
                .append(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                .append("', MEDIA_URI='")
                .append(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
                .append("', GENRE='")
                .append(metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE))
                .append("', TITLE='")
                .append(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                .append("'}")
                .toString();
    }
}
