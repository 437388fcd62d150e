package util;

import java.util.Locale;

/**
 * Durations as the player shows them.
 */
public final class Durations
{
    private Durations()
    {
    }

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatDurationSeconds( long seconds )
    {
        long s = Math.max( 0, seconds );
        long hours = s / 3600;
        long minutes = ( s % 3600 ) / 60;
        long rest = s % 60;
        return hours > 0
                ? String.format( Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest )
                : String.format( Locale.ROOT, "%d:%02d", minutes, rest );
    }
}
