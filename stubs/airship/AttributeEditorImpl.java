// Stand-in for Airship's channel attribute editor (Airship is not served by the registry), under the
// name the app's code uses; written from the callers: changes are collected and applied by a().
package airship;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeEditorImpl {

    private final Analytics channel;
    private final Map<String, Object> changes = new LinkedHashMap<>();

    public AttributeEditorImpl(@NonNull Analytics channel, @Nullable Object attributeStore, int kind) {
        this.channel = channel;
    }

    /** setAttribute(key, number) */
    @NonNull
    public AttributeEditorImpl B(int value, @NonNull String key) {
        changes.put(key, value);
        return this;
    }

    /** setAttribute(key, string); an empty or null value removes the attribute. */
    @NonNull
    public AttributeEditorImpl E(@NonNull String key, @Nullable String value) {
        changes.put(key, value == null || value.isEmpty() ? null : value);
        return this;
    }

    /** apply */
    public void a() {
        channel.apply(changes);
        changes.clear();
    }
}
