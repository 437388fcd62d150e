package reflection;

/**
 * Stand-in for the reflection library's property of 2 receiver(s) (internal there); app.layout.SuspendTask kind
 * 27 builds its getter.
 */
public class Property2 {
}
