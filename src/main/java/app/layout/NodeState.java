package app.layout;

/**
 * The state a layout node is in. Each OutlineWrapper creates its own; StateHolder compares the
 * states it holds by identity.
 */
public class NodeState {
}
