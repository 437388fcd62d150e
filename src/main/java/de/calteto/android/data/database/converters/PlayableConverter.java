/*
 * Converts playable-related values to strings for Room columns and back. Objects and lists
 * (blocking information, playables, playable lists, streams) go through Gson as JSON, and null
 * stays null. DisplayType and PlayableType are stored by name instead: null is written as an empty
 * string, and an empty string reads back as null. Each to-method therefore expects exactly what
 * its matching from-method wrote.
 */
package de.calteto.android.data.database.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.BlockingInformation;
import de.calteto.android.domain.models.Stream;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

/**
 * Room type converters that use GSON
 */
public final class PlayableConverter {

    private PlayableConverter() {
        throw new AssertionError("Static converter definitions for Room DB, do not instantiate");
    }

    public static String fromBlockingInformation(BlockingInformation data) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static String fromDisplayType(DisplayType displayType) {
        if (displayType == null) {
            return "";
        } else {
            return displayType.name().toLowerCase(Locale.US);
        }
    }

    public static String fromPlayable(PlayableEntity data) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static String fromPlayableLists(List<PlayableListEntity> data) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();

        return gson.toJson(data);
    }

    public static String fromPlayableType(PlayableType playableType) {
        if (playableType == null) {
            return "";
        } else {
            // Unlike fromDisplayType, this keeps the text exactly as name() returns it, and
            // toPlayableType passes that text unchanged to valueOf.
            return playableType.name();
        }
    }

    public static String fromStreams(List<Stream> data) {
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static BlockingInformation toBlockingInformation(String stringData) {
        if (stringData == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(stringData, BlockingInformation.class);
    }

    public static DisplayType toDisplayType(String stringData) {
        if (stringData == null || stringData.equals("")) {
            return null;
        }

        return DisplayType.of(stringData);
    }

    public static PlayableEntity toPlayable(String stringData) {
        if (stringData == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(stringData, PlayableEntity.class);
    }

    public static List<PlayableListEntity> toPlayableLists(String stringData) {
        if (stringData == null) {
            return null;
        }

        // The TypeToken keeps the element type List<PlayableListEntity>, which erasure would
        // otherwise lose. With only List.class, Gson would fill the list with generic maps instead
        // of PlayableListEntity objects.
        Type listType = new TypeToken<List<PlayableListEntity>>(){}.getType();
        Gson gson = new Gson();

        return gson.fromJson(stringData, listType);
    }

    public static PlayableType toPlayableType(String stringData) {
        if (stringData == null || stringData.equals("")) {
            return null;
        }
        return PlayableType.valueOf(stringData);
    }

    public static List<Stream> toStreams(String stringData) {
        if (stringData == null) {
            return null;
        }

        Type listType = new TypeToken<List<Stream>>(){}.getType();
        Gson gson = new Gson();

        return gson.fromJson(stringData, listType);
    }
}
