/*
 * Holds one AppSettings reference, fixed at construction, next to a public constant of 0.
 */
package app.feedback2;

import androidx.annotation.NonNull;

import app.data.AppSettings;

public final class ConfigHolder
{
    public static final int DEFAULT_VALUE = 0;

    public final AppSettings source;

    public ConfigHolder( @NonNull AppSettings source )
    {
        this.source = source;
    }
}
