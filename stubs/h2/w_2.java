/* Stand-in for navigation-runtime internals (the controller's saved back-stack state, private in the served navigation 2.7), as the id filter merged into app/snapshot/CallbackWrapper kind 9 reads them; only the called members. */
package h2;

import java.util.ArrayList;
import java.util.List;

/** One saved back stack: the ids of its entries (b). */
public final class w_2 {
    public final List<Object> b = new ArrayList<>();
}
