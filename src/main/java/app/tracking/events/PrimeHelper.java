package app.tracking.events;

import android.content.Context;
import android.widget.Toast;

import de.calteto.getpodcast.R;

/** Tells the user that what they chose needs the prime subscription. */
public final class PrimeHelper {

    private PrimeHelper() {
    }

    /** Shows the prime hint as a toast, a long one when longDuration. A null context shows nothing. */
    public static void showPrimeHint(Context context, boolean longDuration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, R.string.prime_hint_subscription_needed,
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
