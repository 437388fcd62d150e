package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.NotificationActionButtonInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.d_2;
import com.urbanairship.push.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Airship stand-in: JSON values, take-off and the hand-over of a push to the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AirshipStandInTest {

    @Test
    public void jsonRoundTrip() throws JsonException {
        JsonValue value = JsonValue.parseString("{\"target\":\"podcasts\",\"n\":2,\"list\":[\"a\",true]}");
        JsonMap map = value.optMap();
        assertEquals("podcasts", map.opt("target").getString());
        assertEquals(2, map.opt("n").getInt(0));
        assertEquals("a", map.opt("list").optList().get(0).getString());
        assertTrue(map.opt("list").optList().get(1).getBoolean(false));
        assertTrue(map.opt("missing").isNull());
        assertNull(map.opt("missing").getString());
        assertEquals(value, JsonValue.parseString(value.toString()));
    }

    @Test
    public void invalidJsonThrows() {
        try {
            JsonValue.parseString("{not json");
            fail("expected JsonException");
        } catch (JsonException expected) {
            // the text is not JSON
        }
        assertSame(JsonValue.NULL, JsonValue.wrapOpt(Double.NaN));
    }

    @Test
    public void takeOffHandsPushesToTheListeners() {
        Application app = RuntimeEnvironment.getApplication();
        List<UAirship> ready = new ArrayList<>();
        UAirship.i(app, new AirshipConfigOptions(), ready::add);
        assertTrue(UAirship.w);
        assertEquals(1, ready.size());
        assertSame(UAirship.h(), ready.get(0));

        List<String> received = new ArrayList<>();
        List<Boolean> postedFlags = new ArrayList<>();
        UAirship.h().i.addPushListener((g_2) (message, posted) -> {
            received.add(message.getExtra("silent_push_type"));
            postedFlags.add(posted);
        });
        List<NotificationInfo> postedInfos = new ArrayList<>();
        UAirship.h().i.setNotificationListener(new d_2() {
            @Override public void onNotificationPosted(NotificationInfo info) { postedInfos.add(info); }
            @Override public boolean onNotificationOpened(NotificationInfo info) { return true; }
            @Override public boolean onNotificationForegroundAction(NotificationInfo info, NotificationActionButtonInfo button) { return false; }
            @Override public void onNotificationBackgroundAction(NotificationInfo info, NotificationActionButtonInfo button) { }
            @Override public void onNotificationDismissed(NotificationInfo info) { }
        });

        Bundle silent = new Bundle();
        silent.putString("silent_push_type", "in_app_review");
        UAirship.h().i.deliverPush(new PushMessage(silent), 1);
        assertEquals("in_app_review", received.get(0));
        assertFalse(postedFlags.get(0));
        assertTrue(postedInfos.isEmpty());

        Bundle shown = new Bundle();
        shown.putString("com.urbanairship.push.ALERT", "New episode");
        shown.putString("category", "podcast");
        UAirship.h().i.deliverPush(new PushMessage(shown), 2);
        assertEquals(1, postedInfos.size());
        assertEquals("podcast", postedInfos.get(0).getMessage().getPushBundle().getString("category"));
        assertTrue(postedFlags.get(1));
    }

    @Test
    public void pushMessageKeepsItsExtras() {
        Bundle bundle = new Bundle();
        bundle.putString("stationName", "station-1");
        PushMessage message = new PushMessage(bundle);
        assertTrue(message.containsKey("stationName"));
        assertEquals("station-1", message.getExtras().opt("stationName").getString());
        assertNotNull(message.getPushBundle());
        assertFalse(message.isRemoteDataUpdate());
    }
}
