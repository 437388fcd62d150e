/* Stand-in for navigation-runtime internals (the controller's saved back-stack state, private in the served navigation 2.7), as the id filter merged into app/snapshot/CallbackWrapper kind 9 reads them; only the called members. */
package h2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The controller's back-stack ids (d), saved states by id (h) and entry ids in use (k). */
public final class z_2 {
    public final List<Object> d = new ArrayList<>();
    public final Value<Map<Object, Object>> h = new Value<>(new LinkedHashMap<>());
    public final Value<List<Object>> k = new Value<>(new ArrayList<>());

    /** A value holder read through getValue (a state flow's current value). */
    public static final class Value<T> {
        private final T value;

        public Value(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }
    }
}
