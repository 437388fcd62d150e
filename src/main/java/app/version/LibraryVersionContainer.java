/*
 * Joins a set of LibraryVersion values into a "name/version" string once, at construction.
 * describe returns that string, with the versions currently in the holder's set appended after a
 * space when that set is not empty.
 */
package app.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionContainer {
    public final DispatchHolder holder;
    public final String description;

    public LibraryVersionContainer(Set<LibraryVersion> versions, DispatchHolder holder) {
        // Computed once, so later changes to the passed set do not affect description.
        this.description = joinVersions(versions);
        this.holder = holder;
    }

    public static String joinVersions(Set<LibraryVersion> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion lib = iterator.next();
            // {("a","1"), ("b","2")} gives "a/1 b/2"; an empty set gives ""; the order follows the
            // set's iterator.
            sb.append(lib.libraryName).append('/').append(lib.version);
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        DispatchHolder holder = this.holder;
        Set versions;
        // holder.value must be a Set, as the int constructor's default branch makes.
        synchronized ((Set) holder.value) {
            versions = Collections.unmodifiableSet((Set) holder.value);
        }
        boolean empty = versions.isEmpty();
        String description = this.description;
        if (empty) {
            // An empty set returns description alone, with no trailing space.
            return description;
        }
        return description + " " + joinVersions(holder.getVersions());
    }
}
