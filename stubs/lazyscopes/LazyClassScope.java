package lazyscopes;

import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

/**
 * Stand-in for the reflection library's lazy static class scope (its members are hidden there):
 * ui.TaggedDelegate asks it for the scope of each supertype class; the stand-in knows none.
 */
public class LazyClassScope {
    public static final KProperty[] DELEGATED_PROPERTIES = new KProperty[0];

    public MemberScope scopeFor(ClassDescriptor classDescriptor) {
        return null;
    }
}
