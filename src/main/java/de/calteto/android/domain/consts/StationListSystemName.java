/*
 * Station list names, re-declaring associatedType without adding members.
 */
package de.calteto.android.domain.consts;

public interface StationListSystemName extends ListSystemName {

    @Override
    PlayableType associatedType();
}
