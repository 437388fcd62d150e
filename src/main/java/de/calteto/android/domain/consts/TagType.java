/*
 * Category kinds for stations and podcasts, each pairing an API name with a playable type. Because
 * one name can belong to both types ("languages"), names are indexed in one map per type, and of
 * resolves a name only within the requested type.
 */
package de.calteto.android.domain.consts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This is an internal representation of 'category types' for stations and podcasts
 */
public enum TagType {

    STATION_CITY("cities", PlayableType.STATION),
    STATION_COUNTRY("countries", PlayableType.STATION),
    STATION_LANGUAGE("languages", PlayableType.STATION),
    PODCAST_LANGUAGE("languages", PlayableType.PODCAST),
    STATION_GENRE("genres", PlayableType.STATION),
    STATION_TOPIC("topics", PlayableType.STATION),
    PODCAST_CATEGORY("categories", PlayableType.PODCAST);

    @NonNull
    private static final Map<String, TagType> lookupStation = new HashMap<>();

    @NonNull
    private static final Map<String, TagType> lookupPodcast = new HashMap<>();

    static {
        for (TagType type : TagType.values()) {
            if (type.getPlayableType() == PlayableType.PODCAST) {
                lookupPodcast.put(type.getName(), type);
            } else if (type.getPlayableType() == PlayableType.STATION) {
                lookupStation.put(type.getName(), type);
            } else {
                // A constant with any other playable type fails class initialisation, so a new
                // type needs its own map.
                throw new IllegalArgumentException("Unknown playable type");
            }
        }
    }

    @NonNull
    private final String mName;

    @NonNull
    private final PlayableType mType;

    TagType(@NonNull final String name, @NonNull final PlayableType type) {
        mName = name;
        mType = type;
    }

    public static TagType of(@Nullable final String name, @NonNull final PlayableType type) {
        if (name == null) {
            return null;
        }
        if (type == PlayableType.PODCAST) {
            // Lowercases the input, so "Languages" with PODCAST gives PODCAST_LANGUAGE; every
            // non-PODCAST type, including PODCAST_PLAYLIST, searches the station map. Unknown
            // names give null.
            return lookupPodcast.get(name.toLowerCase(Locale.ROOT));
        } else {
            return lookupStation.get(name.toLowerCase(Locale.ROOT));
        }
    }

    public String getName() {
        return mName;
    }

    public PlayableType getPlayableType() {
        return mType;
    }
}
