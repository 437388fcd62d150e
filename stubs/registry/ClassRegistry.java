package registry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for kotlin-reflect's SignatureEnhancementBuilder, whose signature map is private in the served
 * kotlin-reflect: the signatures registered so far, keyed by "internalName.name(params)ret".
 */
public final class ClassRegistry {
    public final Map classes = new LinkedHashMap();
}
