package de.daltalix.lib.iomb.util.serialization;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * Moshi adapter factory of the measurement's JSON for its hashed values. No type in the tree is written
 * hashed, so it takes no type and leaves every type to the other adapters.
 */
public final class HashingTypeAdapter implements JsonAdapter.Factory {
    public static final HashingTypeAdapter a = new HashingTypeAdapter();

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        return null;
    }
}
