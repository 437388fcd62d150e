package de.calteto.android.appbase.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.radio.ui.OnboardingPagerAdapter;

import de.calteto.android.domain.models.firebase.OnboardingConfig;
import de.calteto.android.domain.models.firebase.OnboardingScreen;
import de.calteto.getpodcast.R;

import callbacks.PrimeLayerHost;

import listeners.OnboardingListener;

import logging.Logging;

/**
 * Shows the onboarding screens of the OnboardingConfig passed under BUNDLE_KEY_CONFIG (interests,
 * permissions, prime) one after another in a pager the user cannot swipe. Each screen moves on
 * through showNextStep; after the last one the activity finishes.
 */
public class OnboardingActivity extends AppCompatActivity implements OnboardingListener, PrimeLayerHost {

    public List<OnboardingScreen> screens;
    public ViewPager2 pager;

    /**
     * The intent of the prime layer on its own (the bottom bar's prime item): this activity is the prime
     * layer's one host (PrimeLayerHost), here with the prime step alone; closing it finishes.
     */
    public static Intent primeLayerIntent(Context context) {
        OnboardingScreen prime = new OnboardingScreen("prime", null, null, null, null, true, null, null, null, null, null);
        List<OnboardingScreen> screens = new ArrayList<>(List.of(prime));
        return new Intent(context, OnboardingActivity.class).putExtra("BUNDLE_KEY_CONFIG", new OnboardingConfig(true, screens));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnboardingConfig config = getIntent().getParcelableExtra("BUNDLE_KEY_CONFIG");
        if (config == null) {
            Logging.tree.log("OnboardingActivity started without config, finishing");
            finish();
            return;
        }
        screens = config.getScreens(true);
        setContentView(R.layout.activity_onboarding);
        pager = findViewById(R.id.onboarding_pager);
        pager.setUserInputEnabled(false);
        pager.setAdapter(new OnboardingPagerAdapter(this));
    }

    /**
     * Moves to the next screen, or finishes after the last one.
     */
    @Override
    public void showNextStep() {
        int next = pager.getCurrentItem() + 1;
        if (next < screens.size()) {
            pager.setCurrentItem(next, true);
        } else {
            finish();
        }
    }

    /**
     * A purchase on the prime step needs nothing more from the onboarding: the step moves on by
     * itself (OnboardingPrimeFragment.closeActivity).
     */
    @Override
    public void onPurchaseComplete() {
    }

    public void showNextScreen() {
        showNextStep();
    }
}
