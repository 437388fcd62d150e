package de.calteto.android.data.entities;

import java.util.List;

/**
 * An entity that holds a list of elements.
 */
public interface DataListEntity<T extends DataEntity> extends DataEntity
{
    List<T> getElements();
}
