/*
 * Plain JUnit checks, with no Android runtime, of StaticNode's id map and child lists and of
 * DynamicNode's parsing of ids. Static nodes are looked up by id in byNodeId; a dynamic id is
 * split into a NodeType and an item id, and nodes built either way compare equal.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.Arrays;

/**
 * Job 9, the car browser tree's media ids: static nodes answer to "STATICNODE_<name>" and list
 * their known children; every other id is a dynamic "TYPE#ITEM_ID" node.
 */
public final class BrowseNodeIdsTest {

    @Test
    public void staticNodesAreFoundByTheirIds() {
        assertEquals("STATICNODE_PODCAST", StaticNode.PODCAST.getNodeId());
        assertSame(StaticNode.PODCAST, StaticNode.byNodeId.get("STATICNODE_PODCAST"));
        assertSame(StaticNode.RECENTS, StaticNode.byNodeId.get(StaticNode.RECENTS.getNodeId()));
        // One map entry per enum constant means no two static nodes share an id.
        assertEquals(StaticNode.values().length, StaticNode.byNodeId.size());
        // a podcast's id is no static node id
        assertNull(StaticNode.byNodeId.get("PODCAST#23432"));
    }

    @Test
    public void stationAndPodcastNodesListTheirChildren() {
        assertEquals(Arrays.asList(StaticNode.STATION_LOCAL, StaticNode.STATION_TOP), StaticNode.STATION.children);
        assertEquals(Arrays.asList(StaticNode.PODCAST_LOCAL, StaticNode.PODCAST_TREND, StaticNode.PODCAST_TOP),
                StaticNode.PODCAST.children);
        // DOWNLOADS has an empty child list rather than no list.
        assertEquals(0, StaticNode.DOWNLOADS.children.size());
        try {
            // add on a child list throws UnsupportedOperationException, so a reached fail() means
            // the list accepted the change.
            StaticNode.PODCAST.children.add(StaticNode.RECENTS);
            fail("children are modifiable");
        } catch (UnsupportedOperationException expected) {
            // fixed
        }
    }

    @Test
    public void dynamicIdsParseBackToTheirNode() {
        // PODCAST#23432 splits at the '#' into type PODCAST and item 23432; building the node from
        // those two parts gives an equal node with the same hash code.
        DynamicNode node = new DynamicNode("PODCAST#23432");
        assertEquals(NodeType.PODCAST, node.nodeType);
        assertEquals("23432", node.itemId);
        assertEquals(new DynamicNode("23432", NodeType.PODCAST), node);
        assertEquals(new DynamicNode("23432", NodeType.PODCAST).hashCode(), node.hashCode());
    }

    @Test
    public void malformedDynamicIdsAreRejected() {
        try {
            // An id without '#' fails with StringIndexOutOfBoundsException; an unknown type name
            // such as ALBUM fails with IllegalArgumentException.
            new DynamicNode("23432");
            fail("an id without type was parsed");
        } catch (StringIndexOutOfBoundsException expected) {
            // no '#'
        }
        try {
            new DynamicNode("ALBUM#1");
            fail("an unknown type was parsed");
        } catch (IllegalArgumentException expected) {
            // no such NodeType
        }
    }
}
