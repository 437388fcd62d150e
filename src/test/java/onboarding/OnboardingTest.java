/*
 * Walks OnboardingActivity through a three-screen config in order: interests, notification
 * permission, then prime. The JSON config is read with Gson into an OnboardingConfig and handed
 * over as the BUNDLE_KEY_CONFIG extra. At each step the test finds the shown page through current,
 * acts on its views, and calls AppHost.idle() so that posted work and the page change happen
 * before the next check.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.prime.PrimeRepository;
import app.prime.PrimeState;
import de.calteto.android.appbase.ui.activities.OnboardingActivity;
import de.calteto.android.appbase.ui.screen.PrimeLayer;
import de.calteto.android.domain.models.firebase.OnboardingConfig;
import de.calteto.getpodcast.R;

/**
 * Jobs 24 and 22: the onboarding steps one after another as the settings start them (interests,
 * notification permission, prime); the prime step shows the subscription screen and prime stays
 * locked.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class OnboardingTest {

    /**
     * minSelectCount and maxSelectCount are both 1, so one picked chip both enables the continue
     * button and reaches the limit; cta "Go" is the button text checked later.
     */
    private static final String CONFIG = "{\"enabled\":true,\"screens\":["
            + "{\"id\":\"interests\",\"enabled\":true,\"minSelectCount\":1,\"maxSelectCount\":1,\"cta\":\"Go\","
            + "\"tags\":[{\"id\":\"tech\",\"name\":\"Tech\",\"categories\":[\"Technology\"]},"
            + "{\"id\":\"food\",\"name\":\"Food\",\"categories\":[\"Food\"]}]},"
            + "{\"id\":\"notifications\",\"enabled\":true},"
            + "{\"id\":\"prime\",\"enabled\":true}]}";

    /**
     * Finds the page fragment by the tag "f" plus the pager's current position; for example,
     * position 2 gives "f2".
     */
    private static Fragment current(OnboardingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + activity.pager.getCurrentItem());
    }

    @Test
    public void stepsRunInOrderAndThePrimeStepLeavesPrimeLocked() {
        AppHost.app();
        Intent intent = new Intent(AppHost.app(), OnboardingActivity.class)
                .putExtra("BUNDLE_KEY_CONFIG", new Gson().fromJson(CONFIG, OnboardingConfig.class));
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class, intent).setup();
        OnboardingActivity activity = controller.get();
        AppHost.idle();

        // Interests: the continue button waits for the minimum, and a picked chip is the maximum.
        View interests = current(activity).requireView();
        View next = interests.findViewById(R.id.onboarding_interest_button_positive);
        // The continue button starts disabled because no interest has been picked, which is below
        // minSelectCount.
        assertFalse(next.isEnabled());
        RecyclerView chips = interests.findViewById(R.id.onboarding_interest_list);
        chips.getChildAt(0).performClick();
        AppHost.idle();
        assertTrue(next.isEnabled());
        assertEquals("Go", ((TextView) next).getText().toString());
        next.performClick();
        AppHost.idle();

        // Notifications: skipping moves on.
        assertEquals(1, activity.pager.getCurrentItem());
        // The negative button skips the permission step without asking for it, and the pager moves
        // to the last page.
        OnboardingPermissionFragment permission = (OnboardingPermissionFragment) current(activity);
        permission.requireView().findViewById(R.id.onboarding_permission_button_negative).performClick();
        AppHost.idle();

        // Prime: the subscription screen; buying without a store grants nothing, closing ends.
        assertEquals(2, activity.pager.getCurrentItem());
        PrimeLayer prime = (PrimeLayer) current(activity);
        // There is no store to buy from, so confirming must not grant prime: isPrime stays false
        // and the status is not YES.
        prime.getBinding().primeConfirm.performClick();
        AppHost.idle();
        assertFalse(PrimeRepository.isPrime());
        assertFalse(PrimeState.YES == PrimeRepository.getPrimeStatus().getValue());
        // The close button is visible after the failed purchase, and tapping it finishes the
        // activity, which ends the onboarding.
        assertEquals(View.VISIBLE, prime.getBinding().primeClose.getVisibility());
        prime.getBinding().primeClose.performClick();
        AppHost.idle();
        assertTrue(activity.isFinishing());
    }
}
