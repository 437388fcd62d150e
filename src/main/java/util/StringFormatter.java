package util;

import android.os.Bundle;

/**
 * One-entry argument bundles.
 */
public final class StringFormatter
{
    private StringFormatter()
    {
    }

    public static Bundle bundleOf( String key, int value )
    {
        Bundle bundle = new Bundle( 1 );
        bundle.putInt( key, value );
        return bundle;
    }

    public static Bundle createBundle( String key, int value )
    {
        return bundleOf( key, value );
    }
}
