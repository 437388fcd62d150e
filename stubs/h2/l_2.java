/* Stand-in for a navigation-runtime back-stack entry type as the navigator lambda merged into app/snapshot/CallbackWrapper kind 10 receives it (internal in the served navigation 2.7). */
package h2;

public class l_2 {
}
