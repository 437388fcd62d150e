/*
 * Base type for all trackers and home of the shared sending path. Subclasses implement track with
 * an untyped value. They then either call trackEvent with a map of flags, or prepare playable data
 * for trackPlayableEvent. Both static methods build a CustomEventBuilder from the event name, add
 * properties and pass the finished CustomEvent to i on UAirship.shared().getAnalytics().
 */
package app.tracking;

import com.urbanairship.UAirship;

import de.calteto.android.domain.models.Playable;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import analytics.AnalyticsEvent;
import analytics.AnalyticsKey;
import builder.CustomEventBuilder;
import event.CustomEvent;
import logging.Logging;
import iol.session.CollectionUtils;

public abstract class EventTracker {


    public abstract void track( final Object value );


    /**
     * Each extras entry becomes a property named by the key's getKey() string. An empty map yields
     * an event with only its name. A null map throws NullPointerException before anything is sent.
     */
    public static void trackEvent( AnalyticsEvent event, HashMap<AnalyticsKey, String> extras ) {
        Logging.logger.tag( "f" ); Logging.logger.info( "trackEvent called with: event = [%s], extras = [%s]", event, extras );

        CustomEventBuilder builder = new CustomEventBuilder( event.getEventName() );
        for ( Map.Entry<AnalyticsKey, String> entry : extras.entrySet() ) {
            builder.addProperty( entry.getKey().getKey(), entry.getValue() );
        }

        CustomEvent ce = new CustomEvent( builder );
        UAirship.shared().getAnalytics().i( ce );
    }


    /**
     * Properties depend on event.getType(). A station event gets the first family, if any, and
     * "subdomain" set to the id. A podcast event gets "podcast_id", "podcast_name" and the first
     * family. A podcast whose title is null and whose id is "abc" sends "abc" as both id and name.
     * Any other type throws IllegalArgumentException before anything is sent. The log call already
     * dereferences playable, so a null playable fails there. Extras are added after the
     * type-specific properties.
     */
    public static void trackPlayableEvent( AnalyticsEvent event, Playable playable, EnumMap<AnalyticsKey, String> extras ) {
        Logging.logger.tag( "f" ); Logging.logger.info( "trackPlayableEvent called with: event = [%s], playable = [%s], extras = [%s]", event, playable.getId(), extras );

        CustomEventBuilder builder = new CustomEventBuilder( event.getEventName() );

        switch ( event.getType() ) {
            case TYPE_STATION:
                if ( !CollectionUtils.isEmpty( playable.getFamilies() ) ) {
                    builder.addProperty( "family", playable.getFamilies().get( 0 ) );
                }
                builder.addProperty( "subdomain", playable.getId() );
                break;
            case TYPE_PODCAST:
                builder.addProperty( "podcast_id", playable.getId() );
                final String p_name = playable.getTitle();
                builder.addProperty( "podcast_name", (p_name != null) ? p_name : playable.getId() );
                if ( !CollectionUtils.isEmpty( playable.getFamilies() ) ) {
                    builder.addProperty( "family", playable.getFamilies().get( 0 ) );
                }
                break;
            default: throw new IllegalArgumentException( String.format( "Event with playable [%s] did not specify type", playable ) );
        }

        for ( Map.Entry<AnalyticsKey, String> entry : extras.entrySet() ) {
            builder.addProperty( entry.getKey().getKey(), entry.getValue() );
        }

        CustomEvent ce = new CustomEvent( builder );
        Logging.logger.tag( "f" ); Logging.logger.info( "trackPlayableEvent result: [%s]", "CustomEvent{name:" + ce.name + ", properties:" + ce.properties + "}" );
        UAirship.shared().getAnalytics().i( ce );
    }
}
