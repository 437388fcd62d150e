package app.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 22: the prime layer of the started app, opened from the bottom bar's prime item. It shows the
 * prime subscription's offers that the store (its stand-in) has; a purchase ends without a purchase,
 * so prime stays locked; closing the layer finishes it.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrimeOnboardingStepTest {

    @Test
    public void thePrimeLayerShowsTheStoresOffersAndAPurchaseLeavesPrimeLocked() {
        GetPodcastActivity main = AppHost.launch();
        View primeItem = main.findViewById(R.id.host_item_prime);
        long now = SystemClock.uptimeMillis();
        primeItem.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        primeItem.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent layer = shadowOf(AppHost.app()).getNextStartedActivity();
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, layer).setup().get();

        RadioGroup offers = activity.findViewById(R.id.prime_purchase_items);
        assertTrue(AppHost.idleUntil(() -> offers.getChildCount() == 2, 5000));
        assertTrue(((RadioButton) offers.getChildAt(0)).getText().toString().contains("2,99 €"));
        assertTrue(((RadioButton) offers.getChildAt(1)).getText().toString().contains("29,99 €"));
        Button confirm = activity.findViewById(R.id.prime_confirm);
        assertEquals(activity.getString(R.string.next), confirm.getText().toString());

        offers.getChildAt(1).performClick();
        confirm.performClick();
        AppHost.idle();
        assertFalse(activity.isFinishing());
        assertFalse(PrimeRepository.isPrime());
        assertNotEquals(PrimeState.YES, PrimeRepository.getPrimeStatus().getValue());

        View close = activity.findViewById(R.id.prime_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
