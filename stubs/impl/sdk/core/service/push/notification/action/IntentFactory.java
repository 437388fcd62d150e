// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. Builds the intent a notification action opens: the app's launch intent with the payload.
package impl.sdk.core.service.push.notification.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class IntentFactory {

    private IntentFactory() {
    }

    @Nullable
    public static Intent createActionIntent(@NonNull Context context, @Nullable Bundle payload) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null && payload != null) {
            intent.putExtras(payload);
        }
        return intent;
    }
}
