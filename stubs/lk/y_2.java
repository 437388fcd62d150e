/* Stand-in for kotlin-stdlib's kotlin.jvm.internal.TypeReference as the projection rendering merged into app/snapshot/CallbackWrapper kind 27 reads it (its asString(Boolean) is private in the served stdlib): d(convertPrimitiveToWrapper) renders the type. */
package lk;

public class y_2 {
    private final String name;

    public y_2(String name) {
        this.name = name;
    }

    public String d(boolean convertPrimitiveToWrapper) {
        return name;
    }

    @Override
    public String toString() {
        return d(false);
    }
}
