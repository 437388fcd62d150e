/*
 * Contract for keys that expose their string identifier through id().
 */
package de.calteto.android.data.datasources;

public interface Remote {
    String id();
}
