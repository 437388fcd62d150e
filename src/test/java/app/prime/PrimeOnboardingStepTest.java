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

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.ui.fragments.Screens;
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

    /** Touches the bottom bar's prime item and starts the prime layer that it asks for. */
    private static OnboardingActivity openLayer(GetPodcastActivity main) {
        View primeItem = main.findViewById(R.id.host_item_prime);
        long now = SystemClock.uptimeMillis();
        primeItem.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        primeItem.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent layer = shadowOf(AppHost.app()).getNextStartedActivity();
        return Robolectric.buildActivity(OnboardingActivity.class, layer).setup().get();
    }

    @Test
    public void thePrimeLayerShowsTheStoresOffersAndAPurchaseLeavesPrimeLocked() {
        OnboardingActivity activity = openLayer(AppHost.launch());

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

    /** The layer's claims: the built-in ones without a remote config, with one the four it gives, in their order. */
    @Test
    public void thePrimeLayerShowsTheRemoteClaimsInOrder() throws Exception {
        GetPodcastActivity main = AppHost.launch();
        assertEquals(List.of("No ads", "No audio ads before playback"), Screens.texts(openLayer(main).findViewById(R.id.prime_claims)));
        File config = AppHost.remoteConfig("{\"Prime_In_App_Claim_1\": \"First\", \"Prime_In_App_Claim_2\": \"Second\","
                + " \"Prime_In_App_Claim_3\": \"Third\", \"Prime_In_App_Claim_4\": \"Fourth\", \"prime_in_app_claim_count\": 4}");
        try {
            assertEquals(List.of("First", "Second", "Third", "Fourth"), Screens.texts(openLayer(main).findViewById(R.id.prime_claims)));
        } finally {
            AppHost.noRemoteConfig(config);
        }
    }
}
