/*
 * Delegates to the java.util equality and hashing helpers.
 */
package util;

import java.util.Arrays;
import java.util.Objects;

/**
 * Null-safe equality and hashing.
 */
public final class ObjectUtils
{
    private ObjectUtils()
    {
    }

    public static boolean equal( Object first, Object second )
    {
        return Objects.equals( first, second );
    }

    public static int hash( Object... values )
    {
        // The order of values matters, and a null array hashes to 0.
        return Arrays.hashCode( values );
    }
}
