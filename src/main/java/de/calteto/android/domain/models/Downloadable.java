/*
 * Minimal contract for downloadable items: an id and a title.
 */
package de.calteto.android.domain.models;

public interface Downloadable {
    String getId();

    String getTitle();
}
