package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.lorrefen.cmplibrary.NativeMessageController;
import com.lorrefen.cmplibrary.SpClient;
import com.lorrefen.cmplibrary.SpConsentLib;
import com.lorrefen.cmplibrary.core.nativemessage.MessageStructure;
import com.lorrefen.cmplibrary.creation.FactoryKt;
import com.lorrefen.cmplibrary.creation.SpConfigDataBuilder;
import com.lorrefen.cmplibrary.data.network.util.CampaignsEnv;
import com.lorrefen.cmplibrary.exception.CampaignType;
import com.lorrefen.cmplibrary.model.ConsentAction;
import com.lorrefen.cmplibrary.model.exposed.SPConsents;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The consent platform stand-in answers as if the user had granted nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentStandInTest {

    @Test
    public void loadMessageFinishesWithoutGrants() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<SPConsents> finished = new ArrayList<>();
        SpClient client = new SpClient() {
            @Override public ConsentAction onAction(View view, ConsentAction consentAction) { return consentAction; }
            @Override public void onConsentReady(SPConsents consent) { }
            @Override public void onError(Throwable error) { }
            @Override public void onMessageReady(JSONObject message) { }
            @Override public void onNativeMessageReady(MessageStructure message, NativeMessageController controller) { }
            @Override public void onNoIntentActivitiesFound(String url) { }
            @Override public void onSpFinished(SPConsents consents) { finished.add(consents); }
            @Override public void onUIFinished(View view) { }
            @Override public void onUIReady(View view) { }
        };
        SpConsentLib lib = FactoryKt.makeConsentLib(new SpConfigDataBuilder()
                .addAccountId(1).addPropertyId(2).addPropertyName("test.property")
                .addCampaign(CampaignType.GDPR).addCampaignsEnv(CampaignsEnv.PUBLIC).build(), activity, client);

        lib.loadMessage();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, finished.size());
        assertNotNull(finished.get(0).getGdpr());
        assertTrue(finished.get(0).getGdpr().getConsent().getGrants().isEmpty());

        lib.dispose();
        lib.loadPrivacyManager("1000", CampaignType.GDPR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished.size());
    }
}
