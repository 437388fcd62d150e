package app.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.domain.models.firebase.OnboardingConfig;
import de.calteto.android.domain.models.firebase.OnboardingScreen;
import de.calteto.getpodcast.R;

/**
 * Job 22: the prime step of the onboarding in the started app. The store stand-in offers nothing
 * and reports no purchase, so the step shows no offer, its button leads on to help, and prime stays
 * locked; closing the step finishes the onboarding.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrimeOnboardingStepTest {

    @Test
    public void thePrimeStepShowsNoOfferAndPrimeStaysLocked() {
        OnboardingScreen prime = new OnboardingScreen("prime", null, null, null, null, true, "Prime", "", "Go", "Skip", null);
        Intent intent = new Intent(AppHost.app(), OnboardingActivity.class)
                .putExtra("BUNDLE_KEY_CONFIG", new OnboardingConfig(true, new ArrayList<>(List.of(prime))));
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        String tryAgain = activity.getString(R.string.try_again);
        assertTrue(AppHost.idleUntil(() -> {
            Button confirm = activity.findViewById(R.id.prime_confirm);
            return confirm != null && tryAgain.contentEquals(confirm.getText());
        }, 5000));

        Button confirm = activity.findViewById(R.id.prime_confirm);
        assertTrue(confirm.isEnabled());
        assertEquals(0, ((RadioGroup) activity.findViewById(R.id.prime_purchase_items)).getChildCount());
        confirm.performClick();
        AppHost.idle();
        assertFalse(PrimeRepository.isPrime());
        assertNotEquals(PrimeState.YES, PrimeRepository.getPrimeStatus().getValue());

        View close = activity.findViewById(R.id.prime_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }
}
