package banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import ads.BannerAdLoader;
import app.host.AppHost;
import app.host.AppHostRunner;
import de.calteto.android.data.repositories.PreferenceRepository;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/**
 * Job 31, header bidding: the started app's display banner first asks Prebid for bids on its ad
 * unit and loads its ad request only when Prebid has answered (the stand-in finds no bids); with
 * Prebid switched off in the settings the request loads at once.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class PrebidBannerTest {

    @Test
    public void theBannerWaitsForPrebidsAnswerUnlessPrebidIsSwitchedOff() {
        GetPodcastActivity activity = AppHost.launch();
        AdDisplayFragment banner = AppHost.find(activity.getSupportFragmentManager(), AdDisplayFragment.class);
        assertNotNull(banner);
        BannerAdLoader loader = banner.adLoader;
        // the banner the started app loads asked Prebid for bids on its ad unit's config id
        assertEquals("stand-in-display_discover_podcast", loader.adConfig.extra);
        assertEquals("NO_BIDS", loader.adTag);

        banner.loadAd();
        assertTrue(loader.prebidLoading);
        AppHost.idle();
        assertFalse(loader.prebidLoading);

        ((PreferenceRepository) AppHost.graph().preferences.get()).setPrebidEnabled(false);
        banner.loadAd();
        assertFalse(loader.prebidLoading);
    }
}
