package results;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;

/**
 * Stands in for kotlin-reflect's JavaTypeEnhancement.SimpleResult (package-private there), which R8
 * merged into app.ui.MultiHandler's type enhancement: the enhanced type (null when nothing changed),
 * how many type positions it covered, and whether the change is only reported as a warning.
 */
public final class EnhancementResult {

    public final SimpleType type;

    public final int subtreeSize;

    public final boolean forWarning;

    public EnhancementResult(SimpleType type, int subtreeSize, boolean forWarning) {
        this.type = type;
        this.subtreeSize = subtreeSize;
        this.forWarning = forWarning;
    }
}
