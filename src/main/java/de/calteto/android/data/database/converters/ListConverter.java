package de.calteto.android.data.database.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    /**
     * One element of a stored string list with the separator after it: quoted, its quotes doubled
     * (group 1), or plain up to the next comma (group 2).
     */
    private static final Pattern ELEMENT =
            Pattern.compile("\\G(?:\"((?:[^\"]|\"\")*)\"\\s*(?:,\\s*|$)|([^,]*?)(?:\\s*,\\s*|$))");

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
     * This writes List.toString output such as "[a, b]", not JSON. An element holding a comma or
     * starting with a quote is quoted, its own quotes doubled, as in "[\"a, b\", c]", so it reads
     * back whole.
     */
    public static String fromStringList(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < stringList.size(); i++) {
            String element = stringList.get(i);
            builder.append(i > 0 ? ", " : "").append(element != null && (element.contains(",") || element.startsWith("\""))
                    ? "\"" + element.replace("\"", "\"\"") + "\"" : element);
        }
        return builder.append(']').toString();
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
        // Splits on commas and the whitespace around them, so "a, b" gives ["a", "b"], but not on a
        // comma inside a quoted element, which loses its quotes. "[]" gives an empty list.
        if (data.isEmpty()) {
            return Arrays.asList();
        }
        List<String> parts = new ArrayList<>();
        Matcher matcher = ELEMENT.matcher(data);
        while (matcher.find()) {
            parts.add(matcher.group(1) != null ? matcher.group(1).replace("\"\"", "\"") : matcher.group(2));
        }
        // Trailing empty elements are dropped, as String.split drops them.
        while (!parts.isEmpty() && parts.get(parts.size() - 1).isEmpty()) {
            parts.remove(parts.size() - 1);
        }
        // Arrays.asList is fixed-size, so callers cannot add or remove elements.
        return Arrays.asList(parts.toArray(new String[0]));
    }

    public static Set<String> toStringSet(String stringData) {
        if (stringData == null) {
            return null;
        }

        Type integerSetType = new TypeToken<Set<String>>(){}.getType();
        return sGson.fromJson(stringData, integerSetType);
    }
}
