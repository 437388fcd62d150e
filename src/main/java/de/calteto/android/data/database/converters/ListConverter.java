package de.calteto.android.data.database.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import logging.Logger2;
import logging.Logging;

/**
 * Room type converters for {@link java.util.List} and {@link java.util.Set} types.
 */
public final class ListConverter {

    /**
     * One shared Gson instance serves every list and set conversion in this class.
     */
    private static final Gson sGson;
    private static final String TAG = ListConverter.class.getSimpleName();

    static {
        sGson = new Gson();
    }

    private ListConverter() {
        throw new AssertionError("Static converter definitions for Room DB, do not instantiate");
    }

    public static String fromIntegerList(List<Integer> stringList) {
        if (stringList == null) {
            return null;
        }
        return sGson.toJson(stringList);
    }

    public static String fromLongList(List<Long> stringList) {
        if (stringList == null) {
            return null;
        }
        return sGson.toJson(stringList);
    }

    /**
     * This writes List.toString output such as "[a, b]", not JSON. Elements are not quoted, so an
     * element containing a comma splits into several on read.
     */
    public static String fromStringList(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        return stringList.toString();
    }

    public static String fromStringSet(Set<String> stringSet) {
        if (stringSet == null) {
            return null;
        }
        return sGson.toJson(stringSet);
    }

    public static List<Integer> toIntegerList(String stringData) {
        if (stringData == null) {
            return null;
        }

        // The TypeToken carries the element type, so Gson builds Integer elements instead of
        // falling back to Double.
        Type integerListType = new TypeToken<List<Integer>>(){}.getType();
        return sGson.fromJson(stringData, integerListType);
    }

    public static List<Long> toLongList(String stringData) {
        if (stringData == null) {
            return null;
        }

        Type integerListType = new TypeToken<List<Long>>(){}.getType();
        return sGson.fromJson(stringData, integerListType);
    }

    public static List<String> toStringList(String stringData) {
        if (stringData == null) {
            return null;
        }

        // This only logs. Reading continues and still strips the first and last character,
        // whatever they are.
        if (!stringData.startsWith("[")) {
            // corrupt data, lists are expected to be wrapped in brackets
            Logger2 logger = Logging.logger;
            logger.setTag(TAG);
            logger.log("Severe data problem, invalid list content %s", stringData);
        }
        // Drops the surrounding brackets, so "[a, b]" becomes "a, b".
        String data = stringData.substring(1, stringData.length()-1);
        // Splits on commas and the whitespace around them, so "a, b" gives ["a", "b"]. "[]" gives
        // an empty list.
        if (data.isEmpty()) {
            return Arrays.asList();
        }
        String[] parts = data.split("\\s*,\\s*");
        // Arrays.asList is fixed-size, so callers cannot add or remove elements.
        return Arrays.asList(parts);
    }

    public static Set<String> toStringSet(String stringData) {
        if (stringData == null) {
            return null;
        }

        Type integerSetType = new TypeToken<Set<String>>(){}.getType();
        return sGson.fromJson(stringData, integerSetType);
    }
}
