// Stand-in for Airship's locale manager (Airship is not served by the registry); written from the
// app's callers: a() is the locale in use.
package com.urbanairship.locale;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public class LocaleManager {

    private final Context context;

    public LocaleManager(@NonNull Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    @NonNull
    public Locale a() {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return locale == null ? Locale.getDefault() : locale;
    }
}
