package app.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.play.core.appupdate.b_2;

import logging.Logger2;
import logging.Logging;

/**
 * Command handler that opens a go-to-page deep link built from the target
 * parameters of the push payload.
 *
 */
public final class TargetPageHandler extends PushActionHandler {

    @Override
    public void handleDisplayed(Context context, Bundle extras) {
        // do nothing
    }

    @Override
    public void handleClicked(Context context, Bundle extras) {
        final String target = extras.containsKey("target") ? extras.getString("target") : null;
        // A missing or empty target only logs, and no page is opened.
        if (TextUtils.isEmpty(target)) {
            Logger2 logger = Logging.logger;
            logger.setTag("j");
            logger.warn("Invalid target ID [%s], cannot go to page", target);
        } else {
            // Stays null if b_2.q returns null, and openPage then logs a warning instead of
            // starting anything.
            Intent intent = null;
            final String subTarget = extras.containsKey("subtarget") ? extras.getString("subtarget") : null;
            if (TextUtils.isEmpty(subTarget)) {
                Uri uri = Uri.parse(String.format("radiode://go_to_page/%s", target));
                Intent pageIntent = b_2.q(context);
                if (pageIntent != null) {
                    // The action and the data are set on the returned intent itself, not on a
                    // copy.
                    pageIntent.setAction("de.calteto.android.action.ACTION_GO_TO_PAGE");
                    pageIntent.setData(uri);
                    intent = pageIntent;
                }
            } else {
                Uri uri = Uri.parse(String.format("radiode://go_to_page/%s.%s", target, subTarget));
                Intent pageIntent = b_2.q(context);
                if (pageIntent != null) {
                    pageIntent.setAction("de.calteto.android.action.ACTION_GO_TO_PAGE");
                    pageIntent.setData(uri);
                    intent = pageIntent;
                }
            }
            openPage(context, intent);
        }
    }
}
