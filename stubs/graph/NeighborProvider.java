package graph;

/**
 * Stand-in for the graph walk's neighbour function of the reflection library's internals (hidden there):
 * ui.TaggedDelegate gives the member scopes of a class's supertypes.
 */
public interface NeighborProvider {
    Iterable getSupertypeDescriptors(Object node);
}
