// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. The callbacks the library reports to.
package com.lorrefen.cmplibrary;

import android.view.View;

import com.lorrefen.cmplibrary.core.nativemessage.MessageStructure;
import com.lorrefen.cmplibrary.model.ConsentAction;
import com.lorrefen.cmplibrary.model.exposed.SPConsents;

import org.json.JSONObject;

public interface SpClient {

    ConsentAction onAction(View view, ConsentAction consentAction);

    void onConsentReady(SPConsents consent);

    void onError(Throwable error);

    void onMessageReady(JSONObject message);

    void onNativeMessageReady(MessageStructure message, NativeMessageController messageController);

    void onNoIntentActivitiesFound(String url);

    void onSpFinished(SPConsents sPConsents);

    void onUIFinished(View view);

    void onUIReady(View view);
}
