/* Stand-in for a navigation-fragment internal callback object (its shrunk class is private in the served navigation-fragment 2.7) that the navigator lambda merged into app/snapshot/CallbackWrapper kind 10 builds for an entry: holds its kind, navigator and entry. */
package g1;

public final class u_2 {
    public final int kind;
    public final Object navigator;
    public final Object entry;

    public u_2(int kind, Object navigator, Object entry) {
        this.kind = kind;
        this.navigator = navigator;
        this.entry = entry;
    }
}
