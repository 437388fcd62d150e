/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package trackingregistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/** The measurement sessions that are running; none in this stand-in. */
public class SessionRegistry {
    public static SessionRegistry instance;

    private final Collection<Object> sessions = new ArrayList<>();

    public Collection<Object> sessions() {
        return Collections.unmodifiableCollection(sessions);
    }
}
