package app.browse;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;


/**
 * <p>
 * A static node is representing one of the static items of the media browse tree. It is basically a string-enum for the nodeId values, but also
 * lists the known child nodes of each node.
 *
 * @see NodeType
 * @see DynamicNode
 */
public enum StaticNode {
    STATION_LOCAL,
    STATION_TOP,
    /**
     * Child constants must be declared before their parent, because a constructor argument cannot
     * refer to a later constant.
     */
    STATION(STATION_LOCAL, STATION_TOP),
    PODCAST_LOCAL,
    PODCAST_TREND,
    PODCAST_TOP,
    PODCAST_RECOMMENDATION_1,
    PODCAST_RECOMMENDATION_2,
    PODCAST(PODCAST_LOCAL, PODCAST_TREND, PODCAST_TOP),
    RECENTS,
    DOWNLOADS,
    FAVORITE_STATIONS,
    FAVORITE_PODCASTS,
    FAVORITE_EPISODES_NEW,
    FAVORITE_EPISODES_RECENT,
    FAVORITES,
    ;

    /**
     * All static nodes by their {@link #getNodeId()}.
     */
    public static final HashMap<String, StaticNode> byNodeId;

    static {
        // Keys are getNodeId() values, e.g. "STATICNODE_PODCAST". A parentId missing from this map
        // is treated as a dynamic id.
        byNodeId = new HashMap<>();
        for (StaticNode node : StaticNode.values()) {
            byNodeId.put(node.getNodeId(), node);
        }
    }

    public final List<StaticNode> children;

    /**
     * Constructor for static nodes, which declare preset known child nodes, which is mapped as a list to the member {@link #children}
     * @param children  known child nodes of this node
     */
    StaticNode(StaticNode ... children) {
        // Nodes declared without arguments get an empty, unmodifiable child list.
        this.children = Collections.unmodifiableList(Arrays.asList(children));
    }

    /**
     * This method generates an id based on the name of this node.
     * @return  the node id
     */
    @NonNull
    public final String getNodeId() {
        // Renaming a constant changes its node id and its key in byNodeId.
        return "STATICNODE_" + name();
    }

    @NonNull
    @Override
    public final String toString() {
        return new StringBuilder("StaticNode[").append(name())
                .append("]{mKnownChildNodes=").append(children).append('}').toString();
    }
}
