/*
 * Contract for list names adding a content type, default display type and API-interest flag.
 */
package de.calteto.android.domain.consts;

import de.calteto.android.domain.consts.api.ApiSystemName;

public interface ListSystemName extends ApiSystemName {

    PlayableType associatedType();
    DisplayType getDefaultDisplayType();

    boolean hasApiInterest();

}
