package screens;

import java.util.List;

import app.tracking2.TrackableModule;

/**
 * The state of a module screen (discover, my stations, my podcasts): which modules it shows, in
 * order.
 */
public interface ScreenModel {

    List<TrackableModule> getModules();
}
