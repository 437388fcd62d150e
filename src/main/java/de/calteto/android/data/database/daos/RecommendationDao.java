/*
 * Declares storing a recommendation entity and observing the stored entity for one playable type
 * as a live value.
 */
package de.calteto.android.data.database.daos;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.domain.consts.PlayableType;

public interface RecommendationDao
{
    void save( RecommendationEntity recommendationEntity );

    LiveData<RecommendationEntity> fetch( final PlayableType type );
}
