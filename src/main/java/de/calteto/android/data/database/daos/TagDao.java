/*
 * Declares tag lookups: observable tags filtered by a list of types, by a single id, or by value
 * and type; a paged source of tags by type; immediate lists by type or by parent; ids for a set of
 * values; and a bulk insert.
 */
package de.calteto.android.data.database.daos;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.domain.consts.TagType;

import androidx.paging.DataSource;

import java.util.List;

public interface TagDao
{
    //-------------- TAG MANAGEMENT ---------------

    LiveData<List<TagEntity>> fetchFirstLevelTags( List<TagType> tagTypes );

    LiveData<TagEntity> fetchTag( String tagId );

    DataSource.Factory fetchTagsPaged( List<TagType> types );

    List<TagEntity> fetchTagsOfTypes( List<TagType> types );

    List<TagEntity> fetchTagsByParentId( String parentId, List<TagType> types );

    LiveData<TagEntity> fetchTagOfType( String value, TagType type );

    List<String> fetchTagIdsForValues( List<String> values, TagType type );

    void insertTags( List<TagEntity> tags );
}
