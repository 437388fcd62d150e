/*
 * Exposes one static raw-typed HashMap that all code in the process shares.
 */
package media.support;

import java.util.HashMap;

@SuppressWarnings("rawtypes")
public abstract class MediaCache {

    public static final HashMap cache = new HashMap<>();
}
