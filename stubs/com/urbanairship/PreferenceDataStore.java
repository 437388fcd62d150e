// Stand-in for Airship's preference data store (Airship is not served by the registry); written
// from the app's callers: h(key) reads a stored string, kept in the app's shared preferences.
package com.urbanairship;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreferenceDataStore {

    @NonNull
    private final SharedPreferences preferences;

    public PreferenceDataStore(@NonNull Context context) {
        this.preferences = context.getSharedPreferences("com.urbanairship.preferences", Context.MODE_PRIVATE);
    }

    /** The string stored under key, or null. */
    @Nullable
    public String h(@NonNull String key) {
        return preferences.getString(key, null);
    }

    public void put(@NonNull String key, @Nullable String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
