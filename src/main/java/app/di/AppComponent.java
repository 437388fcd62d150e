package app.di;

import cast.CastComponent;
import core.CoreComponent;
import download.DownloadComponent;

/**
 * One graph type exposing the download, cast and core component methods.
 */
public interface AppComponent extends DownloadComponent, CastComponent, CoreComponent {
}
