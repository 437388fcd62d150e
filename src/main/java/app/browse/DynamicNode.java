package app.browse;

import java.util.Objects;

/**
 * <p>
 * A dynamic node represents a non-static item of the media browse tree.
 * <p>
 * Its media id has the form "{@link NodeType}#ITEM_ID", e.g. "PODCAST#23432" for a podcast of type
 * {@link NodeType#PODCAST} with itemId="23432".
 *
 * @see NodeType
 * @see StaticNode
 */
public final class DynamicNode {
    public final String itemId;
    public final NodeType nodeType;

    /**
     * Parses TYPE#ID by splitting at the last '#', so "PODCAST#23432" gives PODCAST and "23432".
     * Without a '#', substring throws, and an unknown prefix makes valueOf throw
     * IllegalArgumentException.
     */
    public DynamicNode(final String mediaId) {

        int p = mediaId.lastIndexOf('#');

        String uiode = mediaId.substring(0, p);
        final String ti = mediaId.substring(p + 1);

        this.nodeType = NodeType.valueOf(uiode);
        this.itemId = ti;
    }

    public DynamicNode(final String itemId, final NodeType nodeType) {
        this.itemId = itemId;
        this.nodeType = nodeType;
    }

    /**
     * Equality on itemId and nodeType lets nodes serve as keys in MediaItemFactory.cache.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        DynamicNode that = (DynamicNode) o;

        return Objects.equals(itemId, that.itemId) && nodeType == that.nodeType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, nodeType);
    }

    @Override
    public String toString() {
        return "DynamicNode{" + "mItemId='" + itemId + '\'' + ", mNodeType=" + nodeType + '}';
    }
}
