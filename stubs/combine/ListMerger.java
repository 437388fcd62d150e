/* Stand-in for a library's list merging (merged into app/bridge/Adapter kind 15; the library is not on the class path): the flattened items as one element. */
package combine;

import java.util.ArrayList;
import java.util.List;

public final class ListMerger {
    private ListMerger() {}

    public static Object merge(List items) {
        return new ArrayList<>(items);
    }
}
