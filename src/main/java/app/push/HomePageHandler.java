package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.play.core.appupdate.b_2;

/**
 * Command handler that opens the app without a specific target page
 *
 */
public final class HomePageHandler extends PushActionHandler {

    @Override
    public void handleDisplayed(Context context, Bundle extras) {
        // do nothing
    }

    @Override
    public void handleClicked(Context context, Bundle extras) {
        // The base intent is opened as is, with no action or data. A null intent is only logged by
        // openPage.
        final Intent intent = b_2.q(context);
        openPage(context, intent);
    }
}
