package reflection;

/**
 * Stand-in for the getter of the reflection library's property of 0 receiver(s) (internal there).
 */
public class Property0Getter {
    public final Property0 property;

    public Property0Getter(Property0 property) {
        this.property = property;
    }
}
