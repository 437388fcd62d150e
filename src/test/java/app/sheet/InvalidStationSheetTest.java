package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import app.host.AppHost;
import app.host.AppHostRunner;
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
        InvalidStationSheet sheet = new InvalidStationSheet(new StreamErrorConfig(1),
                new PlayableIdentifier("nordwind-fm", PlayableType.STATION));
        sheet.show(activity.getSupportFragmentManager(), InvalidStationSheet.class.getSimpleName());
        AppHost.idle();

        assertEquals(activity.getString(new StreamErrorConfig(1).getTexts().buttonTextResourceId),
                ((TextView) sheet.binding.actionButton).getText().toString());
        RecyclerView similar = (RecyclerView) sheet.binding.listView;
        assertTrue(AppHost.idleUntil(() -> similar.getAdapter().getItemCount() > 0, 20000));
    }
}
