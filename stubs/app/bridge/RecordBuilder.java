// Stand-in for a library's record builder merged into push.callbacks.CallbackDispatcher's apply role
// (a default record for an id that has none); the library is not served, and nothing in the app builds
// the role. Written from its one caller: the three fields it sets and build().
package app.bridge;

import app.bridge.state.RecordState;

public final class RecordBuilder {
    public String key;
    public long timestamp;
    public RecordState state;

    /** The caller passes 3; kept as given. */
    public final int flags;

    public RecordBuilder(int flags) {
        this.flags = flags;
    }

    public Record build() {
        return new Record(key, timestamp, state);
    }

    /** One record: an id, when it was written, and its state. */
    public static final class Record {
        public final String key;
        public final long timestamp;
        public final RecordState state;

        Record(String key, long timestamp, RecordState state) {
            this.key = key;
            this.timestamp = timestamp;
            this.state = state;
        }
    }
}
