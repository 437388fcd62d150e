/* Stand-in for a library's entry filter interface (merged into app/bridge/Adapter; the library is not on the class path); only the member the file implements. */
package filters;

public interface EntryFilter {
    boolean matchesFilter(Object entry);
}
