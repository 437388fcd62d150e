package cast;

/**
 * The part of the app's dependency graph that the cast player is injected from.
 */
public interface CastComponent {
}
