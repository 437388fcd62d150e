package reflection;

/**
 * Stand-in for the reflection library's property of 0 receiver(s) (internal there); app.layout.SuspendTask kind
 * 25 builds its getter.
 */
public class Property0 {
}
