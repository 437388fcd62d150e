/*
 * Three-way consent answer where only YES counts as given and DEFAULT means undecided.
 */
package consent;

public enum ConsentStatus {
    YES,
    NO,
    DEFAULT;

    public final boolean isGiven() {
        if (this == DEFAULT) {
            return false;
        }
        return this == YES;
    }
}
