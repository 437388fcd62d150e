/*
 * Describes a pending change to the channel's tag groups as three maps from group name to tags,
 * and folds a list of such changes into one. collapse replays the changes in list order; within
 * each change it applies sets first, then removes, then adds, so later changes win over earlier
 * ones. take creates a group's tag set on first use. equals and hashCode compare all three maps,
 * so identical changes count as equal.
 */
package channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** A change of tag groups: tags to add, to remove and whole groups to set (group name -> tags). */
public final class TagGroup {
    public final Map<String, Set<String>> addTags;
    public final Map<String, Set<String>> removeTags;
    public final Map<String, Set<String>> setTags;

    /**
     * Null maps become empty ones, so collapse, equals and toString can read every map without
     * null checks.
     */
    public TagGroup(Map<String, Set<String>> addTags, Map<String, Set<String>> removeTags, Map<String, Set<String>> setTags) {
        this.addTags = addTags == null ? new HashMap<>() : addTags;
        this.removeTags = removeTags == null ? new HashMap<>() : removeTags;
        this.setTags = setTags == null ? new HashMap<>() : setTags;
    }

    /**
     * Applies the changes in order and returns them as one change (an empty list for none): setting a group
     * drops earlier adds and removes of it; an add or remove on a set group changes the set itself.
     */
    public static List collapse(List groups) {
        Map<String, Set<String>> add = new HashMap<>();
        Map<String, Set<String>> remove = new HashMap<>();
        Map<String, Set<String>> set = new HashMap<>();
        for (TagGroup group : (List<TagGroup>) groups) {
            // A set replaces the whole group, so earlier pending adds and removes for it are
            // dropped. The tags are copied so that later edits do not change the caller's set.
            for (Map.Entry<String, Set<String>> e : group.setTags.entrySet()) {
                add.remove(e.getKey());
                remove.remove(e.getKey());
                set.put(e.getKey(), new HashSet<>(e.getValue()));
            }
            for (Map.Entry<String, Set<String>> e : group.removeTags.entrySet()) {
                // For a group already set, the remove edits the set itself: set music:[a,b]
                // followed by remove music:[b] leaves set music:[a] and no remove entry.
                if (set.containsKey(e.getKey())) {
                    set.get(e.getKey()).removeAll(e.getValue());
                } else {
                    // Outside set groups, removing a tag cancels a pending add of it: add
                    // music:[a] followed by remove music:[a] leaves only remove music:[a].
                    take(add, e.getKey()).removeAll(e.getValue());
                    take(remove, e.getKey()).addAll(e.getValue());
                }
            }
            for (Map.Entry<String, Set<String>> e : group.addTags.entrySet()) {
                if (set.containsKey(e.getKey())) {
                    set.get(e.getKey()).addAll(e.getValue());
                } else {
                    // This mirrors the remove step, so the later of an add and a remove of the
                    // same tag decides which map keeps it.
                    take(remove, e.getKey()).removeAll(e.getValue());
                    take(add, e.getKey()).addAll(e.getValue());
                }
            }
        }
        // take can leave empty sets behind, so they are dropped here. Set groups keep their empty
        // sets, because setting a group to no tags is still a real change.
        add.values().removeIf(Set::isEmpty);
        remove.values().removeIf(Set::isEmpty);
        // An empty list, rather than one empty change, tells the caller there is nothing left to
        // send.
        if (add.isEmpty() && remove.isEmpty() && set.isEmpty()) {
            return new ArrayList();
        }
        return new ArrayList(Collections.singletonList(new TagGroup(add, remove, set)));
    }

    private static Set<String> take(Map<String, Set<String>> map, String group) {
        Set<String> tags = map.get(group);
        if (tags == null) {
            tags = new HashSet<>();
            map.put(group, tags);
        }
        return tags;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TagGroup)) {
            return false;
        }
        TagGroup other = (TagGroup) o;
        return addTags.equals(other.addTags) && removeTags.equals(other.removeTags) && setTags.equals(other.setTags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addTags, removeTags, setTags);
    }

    @Override
    public String toString() {
        return "TagGroup{add=" + addTags + ", remove=" + removeTags + ", set=" + setTags + "}";
    }
}
