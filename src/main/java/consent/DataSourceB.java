package consent;

/**
 * A tracker whose tracking follows the user's consent: the consent controller switches it on and
 * off.
 */
public interface DataSourceB {

    void setTrackingEnabled(boolean enabled);
}
