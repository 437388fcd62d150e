/*
 * Builds a static nested map with one entry, "view" to "appeared" to a single ActiveEvent config,
 * created once when the class is initialized.
 */
package app.events;

import de.daltalix.lib.iomb.measurements.iomb.config.IOMBConfigData$Remote;

import app.util.CommonUtils;
import kotlin.Pair;

import java.util.Map;

public abstract class EventConfigs {

    public static final Map events;

    static {
        IOMBConfigData$Remote.ActiveEvent event = new IOMBConfigData$Remote.ActiveEvent(false, true, false, 5, null);
        events = CommonUtils.pairToSingletonMap(
                new Pair("view", CommonUtils.pairToSingletonMap(
                        new Pair("appeared", event))));
    }
}
