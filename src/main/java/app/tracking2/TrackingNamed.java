package app.tracking2;

/**
 * A simple interface for Tracking events that are identified by a name
 */
public interface TrackingNamed
{
    /**
     * The name this event is reported under when tracked.
     */
    String getTrackingName();
}
