/*
 * Checks that LifecycleMediaService, a MediaBrowserServiceCompat, is its own LifecycleOwner. It
 * moves from INITIALIZED to CREATED, STARTED and DESTROYED as Robolectric's ServiceController
 * creates, starts and destroys it. LiveData observers bound to the service therefore get values
 * only while it is started and are removed once it is destroyed. The main looper is idled after
 * each step so that posted work has run before the state is asserted.
 */
package app.playback.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.media.MediaBrowserServiceCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 8, the playback service's base: the media browser service is its own lifecycle owner, so what
 * it observes (billing state, player repositories) is delivered while it runs and dropped when it is
 * destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class LifecycleMediaServiceTest {

    /** The smallest media browser service on the base: no root, no children. */
    public static final class PlainService extends LifecycleMediaService {
        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            // A null root refuses every browser connection, which is enough because no test
            // connects.
            return null;
        }

        @Override
        public void onLoadChildren(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
            // Answers every load with an empty list, so a request never stays pending.
            result.sendResult(new ArrayList<>());
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, so lifecycle events posted there have landed
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lifecycleFollowsTheService() {
        ServiceController<PlainService> controller = Robolectric.buildService(PlainService.class);
        PlainService service = controller.get();
        // Built but not yet created, the service's lifecycle is still INITIALIZED.
        assertEquals(Lifecycle.State.INITIALIZED, service.getLifecycle().getCurrentState());

        controller.create();
        idle();
        assertEquals(Lifecycle.State.CREATED, service.getLifecycle().getCurrentState());

        // Only a start command moves the lifecycle from CREATED to STARTED.
        controller.startCommand(0, 1);
        idle();
        assertEquals(Lifecycle.State.STARTED, service.getLifecycle().getCurrentState());

        controller.destroy();
        idle();
        assertEquals(Lifecycle.State.DESTROYED, service.getLifecycle().getCurrentState());
    }

    @Test
    public void observersBoundToTheServiceStopWithIt() {
        // Created but not started, so its lifecycle stays at CREATED while the observer is added.
        ServiceController<PlainService> controller = Robolectric.buildService(PlainService.class).create();
        PlainService service = controller.get();
        MutableLiveData<String> state = new MutableLiveData<>();
        List<String> seen = new ArrayList<>();
        // LiveData delivers to this observer only while the owner is at least STARTED.
        state.observe(service, seen::add);

        state.setValue("created only");
        idle();
        // Still only CREATED, so the value is held back.
        assertTrue("delivered before start: " + seen, seen.isEmpty());

        controller.startCommand(0, 1);
        idle();
        // On start, LiveData hands over the latest value once, not each value set earlier.
        assertEquals("the latest value arrives once started", List.of("created only"), seen);
        state.setValue("playing");
        // While started, setValue delivers at once, with no idle needed.
        assertEquals(List.of("created only", "playing"), seen);

        controller.destroy();
        idle();
        // LiveData removes an observer whose owner reaches DESTROYED, so none is left.
        assertFalse("still observed after destroy", state.hasObservers());
        state.setValue("after destroy");
        // The value set after destroy reaches no one, so the count stays at the two seen before.
        assertEquals(2, seen.size());
    }
}
