/*
 * Adds no members to AppComponent; DataInjector stores this type.
 */
package de.calteto.android.data.inject;

import app.di.AppComponent;

public interface DataInjectable extends AppComponent {
}
