package qualifiers;

import java.util.Collections;
import java.util.Iterator;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * Stands in for kotlin-reflect's ENHANCED_MUTABILITY_ANNOTATIONS (a private value of
 * typeEnhancement.kt): the marker annotations that app.ui.MultiHandler's type enhancement puts on a
 * type whose collection mutability it changed. It answers hasAnnotation for the enhanced-mutability
 * name only; it carries no annotation descriptor of its own.
 */
public final class LayerOwner {

    public static final Annotations mutabilityAnnotations = new Annotations() {
        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public AnnotationDescriptor findAnnotation(FqName fqName) {
            return null;
        }

        @Override
        public boolean hasAnnotation(FqName fqName) {
            return JvmAnnotationNames.ENHANCED_MUTABILITY_ANNOTATION.equals(fqName);
        }

        @Override
        public Iterator<AnnotationDescriptor> iterator() {
            return Collections.emptyIterator();
        }
    };

    private LayerOwner() {
    }
}
