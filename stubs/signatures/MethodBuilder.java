package signatures;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Stands in for kotlin-reflect's FunctionEnhancementBuilder, whose fields are private in the served kotlin-reflect:
 * the method name, its parameters and its return type as (descriptor, enhancement info) pairs; the return type
 * starts as void.
 */
public final class MethodBuilder {
    public final Object owner;
    public final String name;
    public final ArrayList<Pair> parameters = new ArrayList<>();
    public Pair returnType = new Pair("V", null);

    public MethodBuilder(Object owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
