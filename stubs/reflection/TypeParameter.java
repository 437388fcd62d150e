package reflection;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the reflection library's type parameter (internal there): its descriptor's upper bounds.
 */
public class TypeParameter {
    public Descriptor descriptor = new Descriptor();

    /** The bounds part of the descriptor. */
    public static class Descriptor {
        public List<Object> upperBounds = Collections.emptyList();

        public List<Object> getUpperBounds() {
            return upperBounds;
        }
    }
}
