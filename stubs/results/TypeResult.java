package results;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Stands in for kotlin-reflect's JavaTypeEnhancement.Result (package-private there; R8 merged it
 * under com.google.android.gms.internal.ads.vk0): the enhanced type of a possibly flexible type
 * (null when nothing changed) and how many type positions it covered.
 */
public final class TypeResult {

    public final KotlinType type;

    public final int subtreeSize;

    public TypeResult(KotlinType type, int subtreeSize) {
        this.type = type;
        this.subtreeSize = subtreeSize;
    }
}
