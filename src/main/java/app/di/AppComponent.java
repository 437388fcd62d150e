/*
 * Merges the download, cast and core component interfaces into one app component type.
 */
package app.di;

import cast.CastComponent;
import de.calteto.android.data.inject.CoreComponent;
import download.DownloadComponent;

public interface AppComponent extends DownloadComponent, CastComponent, CoreComponent {
}
