/*
 * Builds a URL-and-key configuration from a remote config, filling gaps from local config options,
 * and publishes it as currentConfig. Each URL comes from the remote config or the first usable
 * option. Keys come either straight from the remote config or through the same fallback, depending
 * on a stored flag. The swap of currentConfig happens under lock, and components hear of it only
 * when the new value differs by equals.
 */
package app.airship;

import an.ErrorLogger;

import androidx.annotation.NonNull;

import com.urbanairship.AirshipConfigOptions;

import common.FragmentBinding;

import core.Component;
import core.ConfigListener;
import core.PreferenceStore;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import remote.RemoteConfig;

/**
 * 管理新 AirshipConfig 的设置.
 */
public final class ConfigManager {

    public final Object lock = new Object();
    public final CopyOnWriteArrayList<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    public final AirshipConfigOptions options;
    public final PreferenceStore configProvider;
    public UrlConfig currentConfig;

    public ConfigManager(@NonNull AirshipConfigOptions options, @NonNull PreferenceStore configProvider) {
        this.options = options;
        this.configProvider = configProvider;
    }

    /**
     * Scans left to right and returns the first argument that isBlank rejects, or null when every
     * argument is blank or none is passed.
     */
    public static String firstNonBlank(String... values) {
        for (String value : values) {
            if (!an.ErrorLogger.isBlank(value)) {
                return value;
            }
        }
        return null;
    }

    public final void updateConfig(@NonNull RemoteConfig config) {
        FragmentBinding builder = new FragmentBinding(6);

        builder.deviceUrl = firstNonBlank(config.deviceUrl, options.D, options.e);
        builder.contentUrl = firstNonBlank(config.contentUrl, options.g);
        builder.analyticsUrl = firstNonBlank(config.analyticsUrl, options.h);

        // When the stored flag, which defaults to options.B, is true, keys are copied from the
        // remote config as they are, even if blank. Otherwise each key falls back to an options
        // field.
        if (configProvider.getBoolean("com.urbanairship.config.DISABLE_URL_FALLBACK_KEY", options.B)) {
            builder.developmentKey = config.developmentKey;
            builder.productionKey = config.productionKey;
            builder.appKey = config.appKey;
        } else {
            builder.developmentKey = firstNonBlank(config.developmentKey, options.f);
            builder.productionKey = firstNonBlank(config.productionKey, options.d);
            builder.appKey = firstNonBlank(config.appKey, options.c);
        }

        UrlConfig newConfig = new UrlConfig(builder);
        boolean changed = false;
        // currentConfig is replaced even when equal, and the comparison and the swap sit in one
        // locked block so two updates cannot both see the old value.
        synchronized (lock) {
            if (!newConfig.equals(currentConfig)) {
                changed = true;
            }
            currentConfig = newConfig;
        }
        // Components are notified after the lock is released. The copy-on-write list lets
        // listeners be added or removed while this loop runs.
        if (changed) {
            for (ConfigListener listener : listeners) {
                for (Component l : (ArrayList<Component>) listener.owner.components) {
                    l.onConfigChanged();
                }
            }
        }
    }
}
