package reflection;

/**
 * Stand-in for the reflection library's property of 1 receiver(s) (internal there); app.layout.SuspendTask kind
 * 26 builds its getter.
 */
public class Property1 {
}
