/*
 * Player data source choices looked up by their human-readable description, with LEGACY as the
 * fallback.
 */
package de.calteto.android.domain.consts;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public enum PlayerDataSourceMode {

    LEGACY("Legacy (HttpDataSource)"),
    CRONET("Cronet Datasource (with OkHttp Fallback)"),
    OKHTTP("OkHttp Datasource");

    @NonNull
    private static final Map<String, PlayerDataSourceMode> sLookup = new HashMap<>();

    static {
        for (PlayerDataSourceMode type : PlayerDataSourceMode.values()) {
            sLookup.put(type.getDescription(), type);
        }
    }

    @NonNull
    private final String mDescription;

    PlayerDataSourceMode(@NonNull final String description) {
        mDescription = description;
    }

    public static PlayerDataSourceMode fromDescription(String playerDataSourceModeDescription) {
        // Exact, case-sensitive match; null or unknown text returns LEGACY instead of null.
        PlayerDataSourceMode mode = sLookup.get(playerDataSourceModeDescription);
        if (mode == null) {
            return LEGACY;
        } else {
            return mode;
        }
    }

    public String getDescription() {
        return mDescription;
    }
}
