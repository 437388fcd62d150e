/* Stand-in for androidx.datastore internals (SingleProcessDataStore and its failure state; DataStore is not served), as the completion handler merged into app/snapshot/CallbackWrapper kind 6 uses them. */
package n1;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** A data store bound to one file; the set of files in use is shared under lock k. */
public final class g0_2 {
    /** Paths of the files that have an active data store. */
    public static final Set<String> j = new LinkedHashSet<>();
    /** Guards j. */
    public static final Object k = new Object();

    /** The store's state, told of a final failure. */
    public final State g = new State();
    private final File file;

    public g0_2(File file) {
        this.file = file;
    }

    /** The file the store reads and writes. */
    public File c() {
        return file;
    }

    /** The current state of the store's data. */
    public static final class State {
        public volatile Object value;

        public void g(Object newValue) {
            value = newValue;
        }
    }
}
