/*
 * Turns an EpisodeEntity into a JSON string with Gson and back, so it can be kept in a single Room
 * column; null passes through unchanged both ways.
 */
package de.calteto.android.data.database.converters;

import com.google.gson.Gson;

import de.calteto.android.data.entities.EpisodeEntity;

/**
 * Room type converters that use GSON
 */
public final class EpisodeConverter {

    /**
     * The constructor always throws, even when reached by reflection, so the class is only a
     * holder for its static methods.
     */
    private EpisodeConverter() {
        throw new AssertionError("Static converter definitions for Room DB, do not instantiate");
    }

    public static String fromPodcastEpisode(EpisodeEntity data) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static EpisodeEntity toPodcastEpisode(String stringData) {
        if (stringData == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(stringData, EpisodeEntity.class);
    }
}
