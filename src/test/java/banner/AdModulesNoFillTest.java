package banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.placement.PromoLocation;
import app.ui.fragments.SponsoredModuleFragment;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 31, banners, promo and sponsored modules: no ad is ever delivered (the ad services' stand-ins
 * answer "no fill"), so on the started app's discover page the display banner closes and the
 * sponsored module stays hidden, and a promo banner hides its module.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class AdModulesNoFillTest {


    @Test
    public void withoutAdsTheAdModulesCloseAndThePromoBannerHides() {
        GetPodcastActivity activity = AppHost.launch();
        AdDisplayFragment banner = AppHost.find(activity.getSupportFragmentManager(), AdDisplayFragment.class);
        SponsoredModuleFragment sponsored = AppHost.find(activity.getSupportFragmentManager(), SponsoredModuleFragment.class);
        assertNotNull(banner);
        assertNotNull(sponsored);
        // the no-fill answers arrive, and the banner (a wrap_content frame) collapses to no height
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, banner.requireView().getLayoutParams().height);
        assertEquals(View.GONE, sponsored.requireView().getVisibility());

        Bundle arguments = new Bundle();
        arguments.putInt("BUNDLE_KEY_PROMO_LOCATION", PromoLocation.DETAIL_STATION.ordinal());
        BannerPromoFragment promo = new BannerPromoFragment();
        promo.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, promo).commitNow();
        assertEquals(View.VISIBLE, promo.requireView().getVisibility());
        AppHost.idle();
        assertEquals(View.GONE, promo.requireView().getVisibility());
    }
}
