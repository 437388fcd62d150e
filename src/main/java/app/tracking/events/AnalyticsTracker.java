/*
 * Turns app interactions into analytics events. Most tracking methods first write a log line
 * through logCall. They then either build a Bundle of named parameters and hand it with an event
 * name to Analytics.logEvent, send campaign data through Analytics.logCampaign, or set a user
 * property through Analytics.logSelection. Identifiers and free text mostly pass through
 * Analytics.truncate, and enum-like values through Analytics.trackingNameOf, before they go into a
 * bundle. The two module methods also write into the shared Analytics.screenParams bundle, while
 * initTts and TtsInitListener share the static tts field to speak a message once the engine is
 * ready.
 */
package app.tracking.events;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.domain.consts.InterruptReason;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import app.analytics.Analytics;
import app.tracking2.TrackableModule;
import app.tracking3.UserProperty;
import app.tracking3.PlaylistAction;
import app.tracking3.TrackingSetting;
import app.tracking3.UserAction;
import app.tracking3.TrackingEvent;
import logging.Logger2;
import logging.Logging;
import model.PushAction;
import model.PushCategory;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public abstract class AnalyticsTracker
{
    /**
     * Shared speech engine: initTts replaces it with a new instance on each call that passes its
     * checks, and TtsInitListener reads this field when initialisation finishes, so it speaks
     * through whichever instance is stored at that moment.
     */
    public static TextToSpeech tts = null;
    /**
     * Gate for initTts; while false, initTts creates no engine and nothing is spoken.
     */
    public static boolean ttsEnabled = false;

    /**
     * Writes one line of the form "[methodName] called with: [a, b]" under tag "g", setting the
     * tag on the shared Logging.logger before each line; with no extra arguments the list prints
     * as [].
     */
    public static void logCall(String methodName, Object... args)
    {
        Logger2 logger2 = Logging.logger;
        logger2.tag("g");
        logger2.log("[%s] called with: %s", methodName, Arrays.toString(args));
    }

    public static void trackPushCampaignInteraction(@NonNull final Context context, @NonNull final PushCategory campaign, @Nullable String campaignMedium, String campaignSource, String campaignName, String campaignContent, @NonNull final PushAction interaction)
    {
        logCall("trackPushCampaignInteraction", campaign, campaignMedium, campaignSource, campaignName, campaignContent, interaction);

        // Only clicks are reported; any other PushAction returns after the log line, so nothing
        // reaches Analytics.
        if (interaction != PushAction.PUSH_CLICKED) {
            return;
        }

        String finalMedium;

        // a missing or whitespace-only medium falls back to "push"
        boolean blank = true;
        if (campaignMedium != null) {
            int i = 0;
            // Walks by code point, advancing Character.charCount chars, so a surrogate pair is
            // checked as one character; an empty string never enters the loop and stays blank.
            // Example: " \t" stays blank and becomes "push", while " sms" stops at 's' and is sent
            // unchanged, leading space included.
            while (i < campaignMedium.length()) {
                int codePoint = campaignMedium.codePointAt(i);
                if (!Character.isWhitespace(codePoint)) {
                    blank = false;
                    break;
                }
                i += Character.charCount(codePoint);
            }
        }

        if (blank)
            finalMedium = "push";
        else finalMedium = campaignMedium;

        // Argument order is medium, name, content, campaign id, source, so campaignSource goes
        // last here.
        Analytics.logCampaign(context, finalMedium, campaignName, campaignContent, campaign.campaignId, campaignSource);
    }

    public static void trackModulePlay(@NonNull Context context, @Nullable TrackableModule module)
    {
        logCall("trackModulePlay", module);

        String identifier;

        // Null or non-trackable modules send nothing and leave Analytics.screenParams as it was.
        if (module == null || !module.isTrackable()) {
            return;
        }

        identifier = module.getIdentifier();
        Bundle params = new Bundle();
        params.putString("module_name", Analytics.truncate(identifier));
        Analytics.logEvent(context, "module_play", params);

        // Shared bundle: afterwards its module_name holds the last tracked module's truncated
        // identifier, or the key is removed when that identifier is null.
        Bundle screenParams = Analytics.screenParams;
        if (identifier != null) {
            screenParams.putString("module_name", Analytics.truncate(identifier));
        } else {
            screenParams.remove("module_name");
        }
    }

    public static void trackModuleInteraction(@NonNull Context context, @Nullable TrackableModule module)
    {
        logCall("trackModuleInteraction", module);

        String identifier;

        if (module == null || !module.isTrackable()) {
            return;
        }

        identifier = module.getIdentifier();
        Bundle params = new Bundle();
        params.putString("module_name", Analytics.truncate(identifier));
        Analytics.logEvent(context, "module_action", params);

        // Same screenParams update as in trackModulePlay, so module_name follows whichever of the
        // two methods ran last.
        Bundle screenParams = Analytics.screenParams;
        if (identifier != null) {
            screenParams.putString("module_name", Analytics.truncate(identifier));
        } else {
            screenParams.remove("module_name");
        }
    }

    /** The call log line of a tracking method without arguments. */
    public static void logCallWithoutArgs(String methodName)
    {
        // Passes an empty varargs array, so the log line ends with [].
        logCall(methodName);
    }

    /** The call log line of a tracking method, as logCall writes it. */
    public static void traceCall(String methodName, Object... args)
    {
        // args is forwarded as the array itself, not wrapped in a new one, so the printed list
        // matches what the caller passed.
        logCall(methodName, args);
    }

    /** The app was opened from the home-screen widget, playing mediaIdentifier (null: none). */
    public static void trackWidgetOpen(@Nullable Context context, @Nullable MediaIdentifier mediaIdentifier)
    {
        logCall("trackWidgetOpen", mediaIdentifier);

        Bundle params = new Bundle();
        // Without a media identifier the event still goes out, with an empty bundle.
        if (mediaIdentifier != null) {
            params.putString("stream_id", Analytics.truncate(mediaIdentifier.getSlug()));
        }
        Analytics.logEvent(context, "widget_open", params);
    }

    /** The call log line of a tracking method, as logCall writes it. */
    public static void logMethod(String methodName, Object... args)
    {
        logCall(methodName, args);
    }

    /** A call of a tracking method that sends nothing but its log line. */
    public static void trackEvent(String methodName, Object... args)
    {
        logCall(methodName, args);
    }

    public static void trackEvent(@Nullable Context context, @NonNull String eventName)
    {
        // Hands Analytics.logEvent a null bundle, so the event carries no parameters.
        trackEvent(context, eventName, null);
    }

    public static void trackEvent(@Nullable Context context, @NonNull String eventName, @Nullable Bundle params)
    {
        logCall("trackEvent", eventName, params);
        Analytics.logEvent(context, eventName, params);
    }

    /** A download that was removed; tracked as trackDownload is. */
    public static void trackDownloadRemoved(@NonNull Context context, @NonNull String episodeSlug, boolean isDownload)
    {
        trackDownload(context, episodeSlug, isDownload);
    }

    public static void trackDownload(@NonNull Context context, @NonNull String episodeSlug, boolean isDownload)
    {
        logCall("trackDownload", episodeSlug, isDownload);

        Bundle params = new Bundle();
        params.putString("stream_id", Analytics.truncate(episodeSlug));
        // true maps to the ADD tracking name and false to REMOVE.
        params.putString("action_type", Analytics.trackingNameOf((isDownload) ? PlaylistAction.ADD : PlaylistAction.REMOVE));
        Analytics.logEvent(context, "download", params);
    }

    public static void trackEpisodePlaylist(@NonNull String episodeSlug, @NonNull Context context, boolean isDownloaded, boolean addToPlaylist)
    {
        logCall("trackEpisodePlaylist", episodeSlug, isDownloaded, addToPlaylist);

        Bundle params = new Bundle();
        // Episodes are reported with the podcast stream type whatever the slug, and the downloaded
        // state travels separately as the boolean stream_status.
        params.putString("stream_type", Analytics.trackingNameOf(PlayableType.PODCAST));
        params.putString("stream_id", Analytics.truncate(episodeSlug));
        params.putBoolean("stream_status", isDownloaded);
        params.putString("action_type", Analytics.trackingNameOf((addToPlaylist) ? PlaylistAction.ADD : PlaylistAction.REMOVE));
        Analytics.logEvent(context, "userplaylist", params);
    }

    public static void trackFavorite(@NonNull ContextWrapper contextWrapper, @NonNull PlayableIdentifier mediaIdentifier, boolean addToFavorites)
    {
        logCall("trackFavorite", mediaIdentifier, addToFavorites);

        Bundle params = new Bundle();
        // Both type and slug come from the PlayableIdentifier itself, through getType and
        // getIdentifierSlug.
        params.putString("stream_type", Analytics.trackingNameOf(mediaIdentifier.getType()));
        params.putString("stream_id", Analytics.truncate(mediaIdentifier.getIdentifierSlug()));
        params.putString("action_type", Analytics.trackingNameOf((addToFavorites) ? PlaylistAction.ADD : PlaylistAction.REMOVE));
        Analytics.logEvent(contextWrapper, "bookmark", params);
    }

    public static void trackSearchInteraction(@NonNull Context context, @NonNull String searchTerm, UserAction searchAction)
    {
        logCall("trackSearchInteraction", searchTerm, searchAction);

        Bundle params = new Bundle();
        params.putString("search_term", Analytics.truncate(searchTerm));
        params.putString("user_action", Analytics.trackingNameOf(searchAction));
        // The event name stays search_positive for every UserAction; only the user_action
        // parameter varies.
        Analytics.logEvent(context, "search_positive", params);
    }

    /**
     * Tracks a setting and sets the user property linked to it, if any
     *
     * @param applicationContext The Application context. The user property is only set if it is not null.
     * @param primeSetting       The setting that was changed.
     * @param value              The value of the user property.
     */
    public static void trackSettingAndProperty(@Nullable Context applicationContext, @NonNull TrackingSetting primeSetting, boolean value)
    {
        logCall("trackSettingAndProperty", primeSetting, value);

        Bundle params = new Bundle();
        params.putString("setting_name", Analytics.trackingNameOf(primeSetting));
        // Sent before the null check, so the setting event goes out even when applicationContext
        // is null.
        Analytics.logEvent(applicationContext, "setting", params);

        if (applicationContext != null) {
            // Settings without a linked UserProperty produce only the event.
            UserProperty task = primeSetting.userProperty;
            if (task != null) {
                Analytics.logSelection(applicationContext, task.propertyName, value);
            }
        }
    }

    public static void trackAudioPause(@NonNull Context context, MediaIdentifier mediaIdentifier, Uri mediaUri, boolean downloaded, long uiDuration, long uiProgress)
    {
        logCall("trackAudioPause", mediaIdentifier, downloaded, uiDuration, uiProgress);

        long progressPercent = (uiDuration > 0) ? uiProgress / 1000L * 100L / uiDuration : 0;
        long progressSeconds = TimeUnit.MILLISECONDS.toSeconds(uiProgress);

        // A null identifier still sends the event, with null type and id passed through
        // trackingNameOf and truncate.
        String slug = (mediaIdentifier != null) ? mediaIdentifier.getSlug() : null;
        MediaType type = (mediaIdentifier != null) ? mediaIdentifier.getType() : null;

        Bundle params = new Bundle();
        params.putString("stream_type", Analytics.trackingNameOf(type));
        params.putString("stream_id", Analytics.truncate(slug));
        // A missing URI is sent as the literal text "null" rather than left out.
        params.putString("stream_url", (mediaUri != null) ? mediaUri.toString() : "null");
        params.putBoolean("stream_status", downloaded);
        params.putLong("stream_duration", progressSeconds);
        params.putLong("stream_progress", progressPercent);
        params.putLong("extend_session", 1);
        Analytics.logEvent(context, "audiopause", params);
    }

    public static void trackWidgetInteraction(@NonNull Context context, @Nullable MediaIdentifier mediaIdentifier)
    {
        logCall("trackWidgetInteraction", mediaIdentifier);

        String slug = (mediaIdentifier != null) ? mediaIdentifier.getSlug() : null;
        MediaType type = (mediaIdentifier != null) ? mediaIdentifier.getType() : null;

        Bundle params = new Bundle();
        params.putString("stream_type", Analytics.trackingNameOf(type));
        params.putString("stream_id", Analytics.truncate(slug));
        Analytics.logEvent(context, "widget_tap", params);
    }

    public static void trackAdState(@NonNull Context context, String details)
    {
        // "received" is logged as a second argument so the log line shows the same status the
        // event sends.
        logCall("trackAdState", details, "received");

        Bundle params = new Bundle();
        params.putString("ad_type", Analytics.truncate(details));
        params.putString("ad_status", Analytics.truncate("received"));
        params.putString("ad_position", "");
        Analytics.logEvent(context, "ad_displayed", params);
    }

    public static void trackButtonPressed(Context applicationContext, TrackingEvent button)
    {
        logCall("trackButtonPressed", button);

        Bundle params = new Bundle();
        params.putString("button_name", Analytics.trackingNameOf(button));
        Analytics.logEvent(applicationContext, "tap_button", params);
    }

    public static void setUserProperty(@NonNull Context applicationContext, @NonNull UserProperty task, boolean boolValue)
    {
        logCall("setUserProperty", task, boolValue);

        // Only sets the property; no event is sent.
        Analytics.logSelection(applicationContext, task.propertyName, boolValue);
    }

    /**
     * Initialize TTS object to say out loud the message passed through 'text.
     * <p>
     * Noop if TTS is NOT enabled
     *
     * @param context The application Context
     * @param text    The message to be said
     */
    public static void initTts(Context context, String text)
    {
        // All three conditions must hold; otherwise no engine is created and tts keeps its
        // previous value, which starts as null. The text reaches the engine only through the
        // listener, which speaks it after the engine reports initialisation.
        if (ttsEnabled && context != null && !TextUtils.isEmpty(text)) {
            tts = new TextToSpeech(context, new TtsInitListener(text));
        }
    }

    /**
     * Tracks a billing error
     *
     * @param context    The application Context
     * @param errorEvent The error event
     */
    public static void trackBillingError(@NonNull Context context, String errorEvent)
    {
        logCall("trackBillingError", errorEvent);

        Bundle params = new Bundle();
        // The error string goes in as given, without Analytics.truncate, unlike most other
        // parameters.
        params.putString("billing_error_type", errorEvent);
        Analytics.logEvent(context, "billing_error", params);
    }

    /**
     * Tracks preroll being killed
     *
     * @param event       The {@link InterruptReason} describing what killed the preroll
     * @param applicationContext The Application context
     */
    public static void trackPrerollInterrupt(@NonNull Context applicationContext, InterruptReason event)
    {
        logCall("trackPrerollInterrupt", event);

        Bundle params = new Bundle();
        params.putString("killed_by", Analytics.trackingNameOf(event));
        Analytics.logEvent(applicationContext, "preroll_kill", params);
    }

    /**
     * Tracks campaign screen from prime
     *
     * @param applicationContext the application context
     * @param event              the prime trigger
     */
    public static void trackPrimeCampaignBanner(@Nullable Context applicationContext, TrackingEvent event)
    {
        logCall("trackPrimeCampaignBanner", event);

        // event is dereferenced, so it must not be null; its secondaryName becomes the campaign
        // name, with medium prime, content prime_banner and no campaign id or source.
        Analytics.logCampaign(applicationContext, "prime", event.secondaryName, "prime_banner", null, null);
    }

    public static void trackPrimeCampaignAdFreeStation(@NonNull Context applicationContext, boolean carousel)
    {
        // Logs no arguments, so carousel does not appear in the log line even though it picks the
        // campaign content.
        logCall("trackPrimeCampaignAdFreeStation");

        // carousel true gives content prime_ad_free_carousel and false gives
        // prime_ad_free_station; medium and campaign name are fixed.
        Analytics.logCampaign(applicationContext, "prime", "prime_ad_free_stations", carousel ? "prime_ad_free_carousel" : "prime_ad_free_station", null, null);
    }
}
