/*
 * Shows InvalidStationSheet directly over the launched main activity for the station "nordwind-fm"
 * with StreamErrorConfig(1). The first test checks the action button's text against the config's
 * button text resource and waits for the similar-stations list to fill. The second taps the first
 * similar station and waits for that station's detail page.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import app.episodelist.PlayableCarouselViewHolder;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.ui.fragments.PlayableDetailFragment;
import app.ui.fragments.Screens;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;
import streamerror.StreamErrorConfig;

/** The sheet a station with no valid stream shows in the started app: its texts and the similar stations. */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class InvalidStationSheetTest {

    @Test
    public void showsTheErrorAndSimilarStations() {
        GetPodcastActivity activity = AppHost.launch();
        // The sheet is built and shown by hand, with its class's simple name as the fragment tag.
        InvalidStationSheet sheet = new InvalidStationSheet(new StreamErrorConfig(1),
                new PlayableIdentifier("nordwind-fm", PlayableType.STATION));
        sheet.show(activity.getSupportFragmentManager(), InvalidStationSheet.class.getSimpleName());
        AppHost.idle();

        // A second StreamErrorConfig(1) is built only to read the expected button text resource.
        assertEquals(activity.getString(new StreamErrorConfig(1).getTexts().buttonTextResourceId),
                ((TextView) sheet.binding.actionButton).getText().toString());
        RecyclerView similar = (RecyclerView) sheet.binding.listView;
        // The similar stations load asynchronously; this waits up to 20000 ms for at least one.
        assertTrue(AppHost.idleUntil(() -> similar.getAdapter().getItemCount() > 0, 20000));
    }

    /** A similar station tapped in the sheet opens that station's page. */
    @Test
    public void tappedSimilarStationOpensItsPage() {
        GetPodcastActivity activity = AppHost.launch();
        InvalidStationSheet sheet = new InvalidStationSheet(new StreamErrorConfig(1),
                new PlayableIdentifier("nordwind-fm", PlayableType.STATION));
        sheet.show(activity.getSupportFragmentManager(), InvalidStationSheet.class.getSimpleName());
        AppHost.idle();
        RecyclerView similar = (RecyclerView) sheet.binding.listView;
        // Waits until position 0 has a bound view holder, not just an adapter item.
        assertTrue(AppHost.idleUntil(() -> similar.findViewHolderForAdapterPosition(0) != null, 20000));

        PlayableCarouselViewHolder first = (PlayableCarouselViewHolder) similar.findViewHolderForAdapterPosition(0);
        // The title is read from the item's Playable tag before the click, since the click moves
        // to another page.
        String title = ((Playable) first.itemView.getTag()).getTitle();
        first.carouselItem.performClick();

        // The station's page is recognised by its title among the page's texts.
        Screens.await(activity, PlayableDetailFragment.class, f -> Screens.texts(f.requireView()).contains(title));
    }
}
