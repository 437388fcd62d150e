/*
 * Dispatches push and in-app notification broadcasts. onReceive reads the intent's extras, loads
 * the handler map from the application component, then branches on the intent category and action.
 * For push clicks and displays it resolves a PushHandler from the bundle's category, falling back
 * to the new-episode handler when needed. Push clicks also log a "push" analytics event built from
 * the utm extras. In-app clicks are routed by the MessageAction extra, and only
 * FavoriteRecentPodcast is acted on. findPushHandler reads pushHandlers, so onReceive has to set
 * that map before calling it.
 */
package de.calteto.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import de.calteto.android.push.messaging.receivers.PushInAppReceiver;

import java.util.Map;
import java.util.Set;

import app.analytics.Analytics;
import app.di.AppComponentImpl;
import app.push.PushHandler;
import cast.CastRegistry;
import model.PushCategory;
import util.AndroidUtils;

import timber.log.Timber;

/**
 * Receives push and in-app notification broadcasts sent by the Ad4Screen SDK.
 *
 * NOTE: the lifecycle of this broadcast receiver is extremely short
 * (i.e. the instance is created, onReceive is called, and the receiver is discarded right afterwards)
 */
public class PushAppReceiver extends BroadcastReceiver
{
    public static final String TAG = PushAppReceiver.class.getSimpleName();

    /**
     * Filled from the injected component on every onReceive, because each broadcast gets a fresh
     * receiver instance. It stays null until then.
     */
    public Map<PushCategory, PushHandler> pushHandlers;

    /**
     * Matches the "category" extra against each PushCategory key, ignoring case and taking the
     * first match. A missing extra matches nothing. If no key matches, a bundle with a non-empty
     * episodeName and a utm_campaign starting with "episode_notification" (for example
     * "episode_notification_weekly") goes to CATEGORY_NEW_EPISODE. Returns null when neither case
     * applies. It can also return null when the map holds no handler for the matched category.
     */
    public final PushHandler findPushHandler( Bundle data )
    {
        String categoryString = data.getString( "category" );
        PushCategory pushCategory = null;
        for ( PushCategory category : PushCategory.values() )
        {
            if ( category.key.equalsIgnoreCase( categoryString ) )
            {
                pushCategory = category;
                break;
            }
        }
        if ( pushCategory != null )
        {
            Timber.tag( TAG ).i( "PushMessageHandler [%s] found for bundle [%s]", pushCategory, AndroidUtils.bundleToString( data ) );
            return pushHandlers.get( pushCategory );
        }

        // fallback if needed
        String episodeName = data.getString( "episodeName" );
        String utm_campaign = data.getString( "utm_campaign" );
        if ( !TextUtils.isEmpty( episodeName ) && !TextUtils.isEmpty( utm_campaign ) && utm_campaign.startsWith( "episode_notification" ) )
        {
            Timber.tag( TAG ).d("PushMessageHandler CATEGORY_NEW_EPISODE selected as fallback for bundle [%s]", AndroidUtils.bundleToString( data ) );
            return pushHandlers.get ( PushCategory.CATEGORY_NEW_EPISODE );
        }

        Timber.tag( TAG ).w("No PushMessageHandler found for bundle [%s]", AndroidUtils.bundleToString( data ) );
        return null;
    }

    @Override
    public void onReceive( Context context, Intent intent )
    {
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        Set<String> categories = intent.getCategories();
        Timber.tag(TAG).d("onReceive() with: context = [%s], action = [%s], categories = [%s]",
                context, action, categories );

        // Without extras there is nothing to route or log, so the method returns before the
        // handler map is even loaded.
        if ( extras == null )
        {
            return;
        }
        Timber.tag(TAG).d("onReceive bundle: [%s]", AndroidUtils.bundleToString( extras ) );

        AppComponentImpl appComponent = CastRegistry.INSTANCE.component;
        // Must be assigned before any findPushHandler call below, because that method looks its
        // handlers up in this map.
        pushHandlers = appComponent.pushMessagesHandlersProvider.get();

        String referrerAction = intent.getAction();
        // The push category is checked first, so an intent that carries both categories is handled
        // only as a push. Actions other than CLICKED and DISPLAYED match no case and have no
        // effect.
        if ( ( referrerAction != null ) && intent.hasCategory( "com.ad4screen.sdk.intent.category.PUSH_NOTIFICATIONS" ) )
        {
            switch ( referrerAction )
            {
                //When user has clicked a push
                case "com.ad4screen.sdk.intent.action.CLICKED" :
                    PushHandler handler = findPushHandler( extras );
                    if ( handler != null )
                    {
                        handler.handleClicked( context, extras );
                    }

                    // Analytics is logged on every push click, even when no handler was found.
                    // Missing utm extras are sent as the literal string "null" rather than left
                    // out.
                    String utmContent = extras.getString( "utm_content" );
                    String utmCampaign = extras.getString( "utm_campaign" );
                    String utmMedium = extras.getString( "utm_medium" );

                    Bundle bundle = new Bundle();
                    bundle.putString( "screen_name", "none" );
                    bundle.putString( "source", "push" );
                    bundle.putString( "medium", utmMedium == null ? "null" : utmMedium );
                    bundle.putString( "campaign", utmCampaign == null ? "null" : utmCampaign );
                    bundle.putString( "content", utmContent == null ? "null" : utmContent );
                    Analytics.logEvent( context, "push", bundle );
                    break;

                // When the push have been displayed
                case "com.ad4screen.sdk.intent.action.DISPLAYED" :
                    // Displayed pushes use the same handler lookup as clicks but log no analytics
                    // event.
                    handler = findPushHandler( extras );
                    if ( handler != null )
                    {
                        handler.handleDisplayed( context, extras );
                    }
                    break;
            }
        }
        else if ( ( referrerAction != null ) && intent.hasCategory( "com.ad4screen.sdk.intent.category.INAPP_NOTIFICATIONS" ) )
        {
            switch ( referrerAction )
            {
                case "com.ad4screen.sdk.intent.action.CLICKED":
                    // A missing MessageAction is null, which fails the equals check and only
                    // produces the warning below.
                    String messageAction = extras.getString( "MessageAction" );
                    if ( "FavoriteRecentPodcast".equals( messageAction ) )
                    {
                        // The in-app receiver runs the FAVORITE_RECENT_PODCAST handler.
                        new PushInAppReceiver().handleFavoriteRecentPodcast( context );
                    }
                    else
                    {
                        Timber.tag( TAG ).w( "No action handling specified for click action [%s]", messageAction );
                    }
                break;
            }
        }
    }
}
