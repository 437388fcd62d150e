package builder;

import java.util.LinkedHashMap;
import java.util.Map;

/** Builds a custom analytics event: its name and its string properties, in the order added. */
public final class CustomEventBuilder {

    public final String name;
    public final Map<String, String> properties = new LinkedHashMap<>();

    public CustomEventBuilder(String name) {
        this.name = name;
    }

    public CustomEventBuilder addProperty(String key, String value) {
        properties.put(key, value);
        return this;
    }
}
