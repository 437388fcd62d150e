package typemapping;

import kotlin.jvm.functions.Function1;

/**
 * Stands in for kotlin-reflect's (private) descriptor-escaping lambda: a class name longer than one character
 * becomes an object type descriptor ("L" + name + ";"), a primitive descriptor stays as it is.
 */
public final class ValueRendering implements Function1<String, String> {
    public static final ValueRendering INSTANCE = new ValueRendering();

    @Override
    public String invoke(String name) {
        return name.length() > 1 ? "L" + name + ';' : name;
    }
}
