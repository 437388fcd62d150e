/*
 * Sends analytics events to Firebase Analytics under a three-state consent flag: while
 * analyticsEnabled is null events are queued, when true they are sent, and when false they are
 * dropped, though logEvent sends screen_view whatever the flag holds. The campaign, screen-view
 * and share helpers build a Bundle, cap its strings with truncate and pass it to logEvent.
 * logSelection keeps its own queue, and logScreenView also rewrites the shared screenParams
 * bundle.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.calteto.android.domain.consts.PlayableType;

import app.tracking2.TrackingNamed;
import app.tracking3.ContentType;
import app.tracking3.Screen;
import app.tracking3.UserAction;

import android.util.Pair;

import ranges.StringUtils;

import java.util.ArrayList;

public abstract class Analytics
{
    /**
     * Null means undecided, and both log methods read it on every call to choose between sending,
     * queueing and dropping.
     */
    public static Boolean analyticsEnabled;
    public static final ArrayList pendingEvents = new ArrayList();
    public static final ArrayList pendingConsentEvents = new ArrayList();
    public static final Bundle screenParams = new Bundle();

    public static void logEvent(Context context, String eventName, Bundle bundle)
    {
        // A null context or an ad_displayed event is discarded before the flag is read, so neither
        // is ever queued.
        if (context == null || "ad_displayed".equals(eventName)) return;
        // screen_view skips this branch and is sent even while the flag is false or null.
        if ( !Boolean.TRUE.equals( analyticsEnabled ) && !"screen_view".equals( eventName ) )
        {
            // A false flag falls through here, so the event is dropped rather than queued.
            if ( analyticsEnabled == null )
            {
                pendingEvents.add( new Pair( eventName, bundle ) );
            }
        }
        else
        {
            c1_2 o = FirebaseAnalytics.getInstance( context ).a;
            o.f( new p1_2( o, null, eventName, bundle, false ) );
        }
    }

    /**
     * Unlike logEvent, this has no screen_view exception. Undecided selections go to a separate
     * queue that holds the boolean rather than a bundle. A null selection counts as no.
     */
    public static void logSelection(Context context, String eventName, Boolean pass)
    {
        if (context == null) return;
        if ( Boolean.TRUE.equals( analyticsEnabled ) )
        {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance( context);
            // Only the matching UserAction tracking name is sent along with eventName, not the
            // Boolean itself.
            String trackingName = ( Boolean.TRUE.equals( pass ) ? UserAction.SELECTION_YES : UserAction.SELECTION_NO ).trackingName;
            c1_2 o = firebaseAnalytics.a;
            o.f( new l1_2( o, null, eventName, trackingName, false ) );
        }
        else
        if ( analyticsEnabled == null )
        {
            pendingConsentEvents.add( new Pair( eventName, pass ) );
        }
    }

    public static String truncate (String s)
    {
        if ( s != null )
        {
            // For example, a 150-character id keeps its first 100 characters and "abc" is
            // unchanged. Null becomes the string "null", so no Bundle value set through here is
            // null.
            s = s.substring( 0, Math.min( s.length(), 100 ) );
        }
        else
        {
            s = "null";
        }
        return s;
    }

    public static String trackingNameOf(TrackingNamed trackingNamed)
    {
        return ( trackingNamed == null ) ? "null" : truncate( trackingNamed.getTrackingName() );
    }

    public static void logCampaign (Context context, String source, String campaign, String medium, String term, String content)
    {
        Bundle params = new Bundle();
        params.putString( "source", truncate( source ) );
        params.putString( "medium", truncate( medium ) );
        params.putString( "campaign", truncate( campaign ) );
        Bundle testParams = new Bundle();
        testParams.putString( "test_source", truncate( source ) );
        testParams.putString( "test_medium", truncate( medium ) );
        testParams.putString( "test_campaign", truncate( campaign ) );
        // source, medium and campaign are always set, as "null" when missing, while a null content
        // or term is left out of both bundles.
        if ( content != null )
        {
            params.putString( "content", truncate( content ) );
            testParams.putString( "test_content", truncate( content ) );
        }
        if ( term != null )
        {
            params.putString( "term", truncate( term ) );
            testParams.putString( "test_term", truncate( term ) );
        }
        logEvent( context, "campaign_details", params );
        // The same values go out a second time under test_-prefixed keys and event name.
        logEvent( context, "test_campaign_details", testParams );
    }

    public static void logScreenView(Context context, Screen screen, String contentId, ContentType contentType) {
        Bundle params = new Bundle();
        String screenName;
        if (screen != null)
            screenName = screen.trackingName;
        else
            screenName = null;

        // A null screen still removes screen_name from the shared screenParams, and then nothing
        // is logged.
        if (screenName != null) {
            screenParams.putString("screen_name", Analytics.truncate(screenName));
        } else {
            screenParams.remove("screen_name");
        }
        if (screen != null) {
            params.putString("screen_name", screen.trackingName);
            boolean isBlank = contentId == null || StringUtils.isBlank(contentId);
            // content_id and content_type are added only together: a blank or null id, or a null
            // type, leaves both out.
            if (!isBlank && contentType != null) {
                params.putString("content_id", Analytics.truncate(contentId));
                params.putString("content_type", contentType.trackingName);
            }
            Analytics.logEvent(context, "screen_view", params);
        }
    }

    public static void logShare(Context context, TrackingNamed streamType, String id) {
        Bundle params = new Bundle();
        // Podcast playlists are reported under PODCAST's tracking name, and a null type becomes
        // "null".
        params.putString("stream_type", Analytics.trackingNameOf(streamType == PlayableType.PODCAST_PLAYLIST ? PlayableType.PODCAST : streamType));
        params.putString("stream_id", Analytics.truncate(id));
        Analytics.logEvent(context, "share", params);
    }
}
