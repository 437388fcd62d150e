package reflection;

/**
 * Stand-in for the getter of the reflection library's property of 1 receiver(s) (internal there).
 */
public class Property1Getter {
    public final Property1 property;

    public Property1Getter(Property1 property) {
        this.property = property;
    }
}
