package channel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** One attribute update: the attribute's name and its new value (null removes it). */
public final class RecordEntry {
    public final String name;
    public final Object value;

    public RecordEntry(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** One update per attribute name, the last one given, in the order the names first appear. */
    public static ArrayList collapse(List entries) {
        LinkedHashMap<String, RecordEntry> byName = new LinkedHashMap<>();
        for (RecordEntry entry : (List<RecordEntry>) entries) {
            byName.put(entry.name, entry);
        }
        return new ArrayList<>(byName.values());
    }
}
