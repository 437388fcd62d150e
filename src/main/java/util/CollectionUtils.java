/*
 * Static helpers that build new ArrayList or HashMap results from lists, maps and collections,
 * most of them treating a null argument as empty. concat, copyList and copyMap read their input
 * through a copy or a synchronized wrapper, while filter and map iterate the given collection and
 * pass each element to a UnaryFunction.
 */
package util;

import java.util.Collections;

import functions2.UnaryFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class CollectionUtils {

    /**
     * Used as the initial capacity of the empty lists returned for null input.
     */
    public static final int DEFAULT_FLAG = 0;

    @SuppressWarnings("unchecked")
    public static ArrayList concat(List... collections) {
        if (collections.length == 0) {
            return new ArrayList();
        }

        ArrayList result = new ArrayList();
        for (List currentList : new CopyOnWriteArrayList<>(collections)) {
            if (isNotEmpty(currentList)) {
                for (Object currentListItem : new CopyOnWriteArrayList(currentList)) {
                    result.add(currentListItem);
                }
            }
        }
        return result;
    }

    public static ArrayList copyList(List list) {
        if (list == null) {
            return new ArrayList();
        }
        // Only the list is new; the elements themselves are shared with the input.
        final ArrayList resultList = new ArrayList(new CopyOnWriteArrayList(list));
        return resultList;
    }

    public static HashMap copyMap(Map map) {
        if (map == null) {
            return new HashMap();
        }

        // Entries are read through a synchronized wrapper of the caller's map and put into a new
        // HashMap, so later changes to either map do not affect the other; keys and values are not
        // cloned.
        final Map dangerousMap = Collections.synchronizedMap(map);
        final HashMap resultMap = new HashMap();
        resultMap.putAll(dangerousMap);

        return resultMap;
    }

    public static List nullToEmpty(List list) {
        // Returns the argument itself when it has elements, and a new ArrayList for null or empty
        // input, so an empty but non-null list is replaced too.
        return isEmpty(list) ? new ArrayList() : list;
    }

    public static ArrayList filter(Collection collection, UnaryFunction filterPredicate) {
        if (collection == null) {
            return new ArrayList(DEFAULT_FLAG);
        }

        final ArrayList result = new ArrayList(collection.size());
        for (Object current : collection) {
            // The predicate result is cast to Boolean and unboxed, so a predicate that returns
            // null or a non-Boolean throws instead of skipping the element; with x -> x > 2 on [1,
            // 3, 5] the result is [3, 5].
            if ((Boolean) filterPredicate.apply(current)) {
                result.add(current);
            }
        }

        return result;
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    /**
     * Applies mapPredicate to each element in order and keeps every result, nulls included, so the
     * output is the same size as the input; a null list gives an empty one.
     */
    public static ArrayList map(List list, UnaryFunction mapPredicate) {
        if (list == null) {
            return new ArrayList(DEFAULT_FLAG);
        }

        ArrayList result = new ArrayList(list.size());
        for (Object current : list) {
            result.add(mapPredicate.apply(current));
        }

        return result;
    }
}
