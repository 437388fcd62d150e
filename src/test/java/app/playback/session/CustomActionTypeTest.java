/*
 * Checks the CustomActionType enum's session custom actions. createCustomAction builds a
 * PlaybackStateCompat.CustomAction whose action string is the constant's name, with a label from
 * resources. BY_NAME maps that string back to the same constant. Only FAVORITE's action carries an
 * extras bundle.
 */
package app.playback.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.support.v4.media.session.PlaybackStateCompat;

import de.calteto.getpodcast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 7/8, the session's custom actions (speed, skip silence, skips, favourites): each action is
 * sent under its enum name and found again by it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class CustomActionTypeTest {

    @Test
    public void actionCarriesItsNameAndLabel() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The label is read from the app's resources, so the action needs a Resources object.
        PlaybackStateCompat.CustomAction action = CustomActionType.SET_PLAYBACK_SPEED.createCustomAction(resources);
        assertEquals("SET_PLAYBACK_SPEED", action.getAction());
        assertEquals(resources.getString(R.string.set_speed), action.getName().toString());
        // BY_NAME turns the received action string back into the identical enum constant, which is
        // how a sent action is found again.
        assertSame(CustomActionType.SET_PLAYBACK_SPEED, CustomActionType.BY_NAME.get(action.getAction()));
        // extras lists the argument names the action accepts; speed carries "speedMultiplier".
        assertTrue(CustomActionType.SET_PLAYBACK_SPEED.extras.contains("speedMultiplier"));
    }

    @Test
    public void onlyTheFavouritePairCarriesTheMediaAttribute() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // FAVORITE's bundle holds the int 2 under the support library's media-attribute key.
        assertEquals(2, CustomActionType.FAVORITE.createCustomAction(resources).getExtras()
                .getInt("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE"));
        // SKIP_FORWARD gets no bundle at all, null rather than an empty one.
        assertNull(CustomActionType.SKIP_FORWARD.createCustomAction(resources).getExtras());
    }
}
