/*
 * A java.util.Set view over an IndexedMap that shows either its entries (kind 0) or its keys (any
 * other kind). contains, iterator and remove first ask the table for a delegate map and, if there
 * is one, forward to that map's entrySet or keySet. Without a delegate they work on the table's
 * own hash, key and value storage. clear and size act on the whole table the same way for both
 * kinds.
 */
package app.mapview;

import java.util.Objects;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import lk.ViewModelUtils;

public final class MapCollectionView extends AbstractSet {
    public final IndexedMap table;
    /**
     * 0 selects the entry view; every other value selects the key view.
     */
    public final int kind;

    public MapCollectionView(IndexedMap table, int type) {
        this.kind = type;
        this.table = table;
        super();
    }

    @Override
    public final void clear() {
        int kind = this.kind;
        IndexedMap table = this.table;
        switch (kind) {
            // Both branches clear the whole table, so clearing either view empties the map.
            case 0 -> table.clear();
            default -> table.clear();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int kind = this.kind;
        IndexedMap table = this.table;
        switch (kind) {
            case 0:
                Map delegateMap = table.delegateMap();
                if (delegateMap == null) {
                    if (obj instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) obj;
                        int indexOf = table.indexOf(entry.getKey());
                        // An entry counts as present only when its key is stored and the stored
                        // value matches by ViewModelUtils.equal; an entry (k, v2) is reported
                        // absent when the table maps k to v1.
                        if (indexOf != -1 && ViewModelUtils.equal(table.valueAt(indexOf), entry.getValue())) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return delegateMap.entrySet().contains(obj);
                }
            default:
                // In the key view, membership is a key lookup.
                return table.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        IndexedMap table = this.table;
        switch (kind) {
            case 0:
                Map delegateMap = table.delegateMap();
                if (delegateMap != null) {
                    return delegateMap.entrySet().iterator();
                }
                // Without a delegate this passes 1, where the key branch below passes 0 to the
                // same iterator.
                return new TableIterator(table, 1);
            default:
                Map delegateMap2 = table.delegateMap();
                if (delegateMap2 != null) {
                    return delegateMap2.keySet().iterator();
                }
                return new TableIterator(table, 0);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        int kind = this.kind;
        boolean z = true;
        IndexedMap table = this.table;
        switch (kind) {
            case 0:
                Map delegateMap = table.delegateMap();
                if (delegateMap != null) {
                    return delegateMap.entrySet().remove(obj);
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // A delegated table takes no entry removal here, so the method falls through
                    // to return false.
                    if (!table.isDelegated()) {
                        IndexedMap indexedMap = table;
                        // The low five bits of hashBits give the bucket bit count, so low bits 4
                        // give mask 15.
                        int mask = (1 << (indexedMap.hashBits & 31)) - 1;
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object hashTable2 = indexedMap.hashTable;
                        Objects.requireNonNull(hashTable2);
                        int i2 = mask;
                        // The lookup matches both key and value, so an entry whose value differs
                        // from the stored one is not removed.
                        int findIndex = ViewModelUtils.findIndex(key, value, mask, hashTable2, indexedMap.keyTable(), indexedMap.valueTable(), indexedMap.entryTable());
                        if (findIndex != -1) {
                            indexedMap.removeEntry(findIndex, i2);
                            indexedMap.size--;
                            // Adding 32 leaves the low five bits, and so the mask, unchanged while
                            // it changes the higher bits.
                            indexedMap.hashBits += 32;
                            return true;
                        }
                    }
                }
                return false;
            default:
                Map delegateMap2 = table.delegateMap();
                if (delegateMap2 != null) {
                    z = delegateMap2.keySet().remove(obj);
                } else if (table.removeKey(obj) == IndexedMap.NOT_FOUND) {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final int size() {
        int kind = this.kind;
        IndexedMap table = this.table;
        switch (kind) {
            case 0:
                // Each key has exactly one entry, so both views report the table's size.
                return table.size();
            default:
                return table.size();
        }
    }
}
