package reflection;

/**
 * Stand-in for the reflection library's type (internal there): a type and, optionally, how to compute its Java
 * type.
 */
public class TypeReference {
    public final Object type;
    public final Object computeJavaType;

    public TypeReference(Object type, Object computeJavaType) {
        this.type = type;
        this.computeJavaType = computeJavaType;
    }
}
