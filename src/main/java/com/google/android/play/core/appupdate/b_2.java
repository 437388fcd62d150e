package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import analytics.event.FragmentSearchResultBinding;
import de.calteto.android.domain.models.Episode;
import de.calteto.getpodcast.R;
import iol.session.InfoLog;

/**
 * Links and intents of the app's pages: the page intents that push messages and the media
 * browser open, the web links that are shared and handed to the assistant, and the holder of the
 * app-update manager factory. Layout nodes extend it.
 */
public class b_2 {

    /** The app-update manager factory, made once under the class lock by its first user. */
    public static FragmentSearchResultBinding a;

    /** The launch intent of the app, or null when the package has none. */
    public static Intent q(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * The intent that opens the page of format (web base and id filled in), started when
     * autoplay is set; openPlayer opens the full-screen player over it.
     */
    public static Intent A(Context context, String format, String id, boolean autoplay, boolean openPlayer) {
        Intent intent = q(context);
        if (intent == null) {
            return null;
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format(format, context.getString(R.string.share_web_base), id)));
        intent.putExtra("BUNDLE_KEY_AUTOSTART", autoplay);
        intent.putExtra("BUNDLE_KEY_ACTIVE_FSP", openPlayer);
        return intent;
    }

    /** The web link of a podcast (or a playlist). */
    public static String r(String id, Context context, boolean shareSeo, boolean playlist) {
        return String.format("%s/p/%s", context.getString(R.string.share_web_base), id);
    }

    /** The web link of a station. */
    public static String s(Resources resources, String id) {
        return String.format("%s/s/%s", resources.getString(R.string.share_web_base), id);
    }

    /** Shares an episode's web link through the chooser. */
    public static void B(Context context, boolean shareSeo, Episode episode) {
        String url = String.format("%s/p/%s/%s", context.getString(R.string.share_web_base),
                episode.getParentId(), episode.getId());
        String title = episode.getTitle();
        share(context, context.getString(R.string.sharing_text_episode, title == null ? "" : title, url));
    }

    /** Shares a station's web link through the chooser. */
    public static void C(Context context, String title, String id) {
        share(context, context.getString(R.string.sharing_text_station, title == null ? "" : title,
                s(context.getResources(), id)));
    }

    /** Logs a problem of the measurement file handling. */
    public static void g(String message) {
        InfoLog.warn(message);
    }

    /** A detail line of the measurement library (debug mode only). */
    public static void b(String message) {
        InfoLog.verbose(message);
    }

    /** A detail line about the measurement queue (debug mode only). */
    public static void k(String message) {
        InfoLog.debug(message);
    }

    /** A notice of the measurement library's receivers (debug mode only). */
    public static void m(String message) {
        InfoLog.debug(message);
    }

    private static void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.sharing_title));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
