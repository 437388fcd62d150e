/*
 * Static helper that ignores its argument and always returns STATION.
 */
package de.calteto.android.domain.consts;

public abstract class StationListTypes {

    public static PlayableType associatedType(StationListSystemName listSystemName) {
        return PlayableType.STATION;
    }
}
