package parsing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for a library internal merged into app.ui.MultiHandler (kind 12), which nothing in the
 * app creates: it maps a list to its parsed form. The library is not on the class path, so this
 * returns a copy of the list as it is.
 */
public final class ListParser {

    private ListParser() {
    }

    public static Object parse(List list) {
        return new ArrayList<>(list);
    }
}
