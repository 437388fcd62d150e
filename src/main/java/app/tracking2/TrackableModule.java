/*
 * Module identity and flags; the tracker reads identifier and trackability.
 */
package app.tracking2;

public interface TrackableModule
{
    String getIdentifier();

    boolean isAd();
    
    boolean isTrackable();
}
