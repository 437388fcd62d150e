package media.support;

import java.util.AbstractList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * LinkedList holding at most {@link #maxSize} entries. Entries that are added again are moved instead of
 * duplicated, and the oldest entries are dropped once the limit is exceeded.
 */
public final class BoundedHistoryList extends LinkedList {

    public final int maxSize = 35;

    @Override
    public boolean add(Object e) {
        // indexOf uses equals, so an equal but distinct instance counts as already present.
        int index = indexOf(e);

        if (index != -1) {
            //item already in the list
            //already the last entry, nothing to do
            if (index == size() - 1) {
                // Returns false because the order is unchanged.
                return false;
            }
            remove(e);
        }

        boolean result = super.add(e);
        while (result && size() > maxSize) {
            // remove() takes from the head, so the oldest entries go first. With 35 entries,
            // adding a new one drops the first.
            remove();
        }

        return result;
    }

    @Override
    public boolean addAll(Collection c) {
        if (equals(c)) {
            return false;
        }

        // Example: this list has 35 entries and c has 40. Then c's last 35 entries, subList(5,
        // 40), are compared with this list.
        if (!isEmpty() && c.size() >= size() && c instanceof AbstractList) {
            //skip when the tail of the incoming list already matches this list
            List oldListIncomingListPart = ((AbstractList)c).subList(Math.max(0, c.size() - maxSize), c.size());
            if (oldListIncomingListPart.equals(this)) {
                return false;
            }
        }

        //remove entries that are about to be added again
        removeAll(c);
        //append the incoming collection
        boolean result = super.addAll(c);
        while (result && size() > maxSize) {
            remove();
        }
        return result;
    }

    @Override
    public void add(int index, Object element) {
        //move an entry that is already in the list to the given index
        int oldIndex = indexOf(element);
        remove(element);
        super.add(oldIndex != -1 && oldIndex < index ? index - 1 : index, element);

        // The head is trimmed after inserting. If the list was full and index is 0, the element
        // just inserted is the one dropped.
        while (size() > maxSize) {
            remove();
        }
    }
}
