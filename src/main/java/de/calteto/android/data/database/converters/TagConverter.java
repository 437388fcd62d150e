/*
 * Stores a TagType in a Room column by its name() and reads it back with valueOf. Null is written
 * as an empty string, and an empty or null string reads back as null.
 */
package de.calteto.android.data.database.converters;

import de.calteto.android.domain.consts.TagType;

/**
 * Room type converters for {@link TagType}.
 */
public final class TagConverter {

    private TagConverter() {
        throw new AssertionError("Static converter definitions for Room DB, do not instantiate");
    }

    public static String fromTagType(TagType tagType) {
        if (tagType == null) {
            return "";
        } else {
            return tagType.name();
        }
    }

    public static TagType toTagType(String stringData) {
        if (stringData == null || stringData.equals("")) {
            return null;
        }
        return TagType.valueOf(stringData);
    }
}
