package reflection;

/**
 * Stand-in for the getter of the reflection library's property of 2 receiver(s) (internal there).
 */
public class Property2Getter {
    public final Property2 property;

    public Property2Getter(Property2 property) {
        this.property = property;
    }
}
