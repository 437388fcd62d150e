package config;

import android.content.Context;

/**
 * The graph's module holding the application context for the playback notification.
 */
public final class ConfigHolder {

    public final Context config;

    public ConfigHolder(Context context) {
        this.config = context;
    }
}
