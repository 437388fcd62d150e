package event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import builder.CustomEventBuilder;

/** A custom analytics event handed to Airship analytics: a name and its properties. */
public final class CustomEvent {

    public final String name;
    public final Map<String, String> properties;

    public CustomEvent(CustomEventBuilder builder) {
        this.name = builder.name;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(builder.properties));
    }

    @Override
    public String toString() {
        return "CustomEvent{name:" + name + ", properties:" + properties + "}";
    }
}
