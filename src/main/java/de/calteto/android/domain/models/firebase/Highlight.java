/*
 * An immutable pair of the system name a highlight is fetched by and the name it shows. Two
 * highlights are equal only when both strings match, and the hash uses the same two fields.
 */
package de.calteto.android.domain.models.firebase;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A highlighted list from the remote config: the system name it is fetched by and the name shown.
 */
public final class Highlight
{
    private final String systemName;
    private final String name;

    public Highlight( @NonNull String systemName, @NonNull String name )
    {
        this.systemName = systemName;
        this.name = name;
    }

    @NonNull
    public String getSystemName()
    {
        return systemName;
    }

    @NonNull
    public String getName()
    {
        return name;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        Highlight highlight = (Highlight) o;
        // Both fields are dereferenced without a null check, so the @NonNull constructor arguments
        // have to hold.
        return systemName.equals( highlight.systemName ) && name.equals( highlight.name );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( systemName, name );
    }
}
