/*
 * Another multi-purpose function object: kind picks the branch in apply and in applyCornerRadius,
 * while buildUri and extract never read it. apply casts its input according to kind and then, for
 * example, turns JSON into a mutation, runs a view task, or compares a previous and current
 * network state to produce tracking events for connectivity changes. The static helpers parse JSON
 * strings into an audience, a string list or a trigger context, and log and return null when
 * parsing fails. applyCornerRadius clips a view to a rounded outline, or restores plain bounds
 * when the radius is zero.
 */
package app.automation;

import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.urbanairship.config.AirshipRuntimeConfig;
import urls.UrlBuilder;
import app.events.InternetConnectionEvent;
import app.events.State;
import app.events.Event;
import app.events.TaggedComponent;
import app.info.Tracking;

import app.di.Preconditions;

import com.urbanairship.automation.Trigger;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import text.StringFormatter;

import endpoints.EndpointFactory;

import extraction.ValueExtractor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import network.ConnectionType;
import network.NetworkState;

import outline.RoundedOutlineProvider;

import schedules.Audience;
import schedules.TriggerEventContext;

import kotlin.Pair;

import updates.UpdateItem;

import views.CornerRounding;
import views.ViewResult;
import views.ViewTask;

import logging.Logs;

import mapping.MappingFunction;

import mutations.JsonMapper;
import mutations.Mutation;

import kotlin.collections.CollectionsKt;

/**
 * Function object whose behaviour is selected by {@code kind}.
 */
public final class DispatchFunction implements JsonMapper, MappingFunction, CornerRounding, ValueExtractor, EndpointFactory {
    /**
     * The field is mutable, so the chosen branch can be changed after construction.
     */
    public int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    // Kinds outside the supported set fall back to kind 2
    public DispatchFunction(int i, int unused) {
        // For example, (7, x) becomes kind 2 while (13, x) keeps 13; the second argument is never
        // read.
        this((i == 4 || i == 13 || i == 15 || i == 20 || i == 22 || i == 24 || i == 17 || i == 18 || i == 26 || i == 27 || i == 28 || i == 29) ? i : 2);
    }

    /**
     * Kind 14 returns a TaggedComponent unchanged, after a null check.
     */
    public static final DispatchFunction ITEM_IDENTITY = new DispatchFunction(14);
    /**
     * Kind 16 turns a pair of previous and current network states into a list of tracking events.
     */
    public static final DispatchFunction AUDIENCE_LIST = new DispatchFunction(16);
    /**
     * Kind 19 returns the second element of a pair.
     */
    public static final DispatchFunction EVENT_TRIGGER = new DispatchFunction(19);
    /**
     * Kind 21 maps any non-null UpdateItem to the count 1.
     */
    public static final DispatchFunction COUNT_CONTEXT = new DispatchFunction(21);
    /**
     * Kind 23 maps a NetworkState to its connection type.
     */
    public static final DispatchFunction VIEW_CONTEXT = new DispatchFunction(23);
    /**
     * Kind 25 has no case of its own, so apply returns a State's data and applyCornerRadius treats
     * the radius as dp.
     */
    public static final DispatchFunction FLAG_CONTEXT = new DispatchFunction(25);


    public static Audience parseAudience(String str) {
        if (str == null) {
            return null;
        }
        try {
            // A JsonException from parsing or from the audience conversion is logged and turned
            // into null.
            return Audience.fromJson(JsonValue.parseString(str));
        } catch (JsonException e) {
            Logs.error(e, "Unable to parse audience: ".concat(str));
            return null;
        }
    }

    public static ArrayList parseStringArray(String str) {
        try {
            ArrayList arrayList = new ArrayList();
            // Non-string elements are skipped, so ["a", 1, "b"] yields [a, b]; a parse error
            // yields null rather than an empty list.
            Iterator<JsonValue> it = JsonValue.parseString(str).optList().iterator();
            while (it.hasNext()) {
                JsonValue value = it.next();
                if (value.getString() != null) {
                    arrayList.add(value.optString());
                }
            }
            return arrayList;
        } catch (JsonException e) {
            Logs.error(e, StringFormatter.concat("Unable to parse string array from string: ", str));
            return null;
        }
    }

    public static TriggerEventContext parseEventTrigger(String str) {
        if (str == null) {
            return null;
        }
        try {
            JsonValue parseString = JsonValue.parseString(str);
            // The event is kept as raw JSON while the trigger is parsed into a Trigger; both are
            // read from the top-level object.
            JsonValue event = parseString.optMap().opt("event");
            Trigger triggerFromJson = Trigger.fromJson(parseString.optMap().opt("trigger"));
            return new TriggerEventContext(triggerFromJson, event);
        } catch (JsonException e) {
            Logs.error(e, "Unable to parse trigger context: ".concat(str));
            return null;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Each branch casts obj, so an input of the wrong type for this kind throws
        // ClassCastException.
        switch (this.kind) {
            case 8:
                return JsonValue.wrapOpt(((List) obj));
            case 9:
                return Mutation.fromJson((JsonValue) obj);
            case 11:
                ((ViewTask) obj).execute();
                return new ViewResult();
            case 14:
                TaggedComponent taggedComponent = (TaggedComponent) obj;
                Preconditions.checkNotNull(taggedComponent, "it");
                return taggedComponent;
            case 16:
                Pair pair = (Pair) obj;
                Preconditions.checkNotNull(pair, "<name for destructuring parameter 0>");
                NetworkState previous = (NetworkState) pair.getFirst();
                NetworkState current = (NetworkState) pair.getSecond();
                List<Event> events = new ArrayList();
                InternetConnectionEvent connectionEvent = null;
                // Without a previous state nothing is compared, so the first observation yields an
                // empty list.
                if (previous != null) {
                    boolean connected = current.connected;
                    if (previous.connected != connected) {
                        if (connected) {
                            // A change in connectivity emits code 1 when the connection comes up
                            // and code 2 when it goes down.
                            connectionEvent = new InternetConnectionEvent(1);
                        } else if (!connected) {
                            connectionEvent = new InternetConnectionEvent(2);
                        }
                    }
                }
                if (connectionEvent != null) {
                    events.add(connectionEvent);
                }
                if (previous != null) {
                    ConnectionType connectionType = current.connectionType;
                    // A change of connection type adds code 3 unless the new type is NONE. Moving
                    // from one non-NONE type to another while still connected gives [3], and going
                    // from connected to disconnected with type NONE gives [2].
                    if (!Preconditions.areEqual(previous.connectionType, connectionType)) {
                        connectionType = ConnectionType.NONE;
                        if (!Preconditions.areEqual(current.connectionType, connectionType)) {
                            events.add(new InternetConnectionEvent(3));
                        }
                    }
                }
                // Each event is wrapped as a Tracking with false as its flag, keeping the order of
                // the connectivity event first and the type change second.
                List<Tracking> trackingEvents = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
                for (Event event : events) {
                    trackingEvents.add(new Tracking(event, false));
                }
                return CollectionsKt.toList(trackingEvents);
            case 19:
                Pair pair2 = (Pair) obj;
                Preconditions.checkNotNull(pair2, "it");
                return pair2.getSecond();
            case 21:
                UpdateItem update = (UpdateItem) obj;
                Preconditions.checkNotNull(update, "it");
                // The update's content is ignored; each non-null update counts as 1.
                return 1;
            case 23:
                NetworkState networkState = (NetworkState) obj;
                Preconditions.checkNotNull(networkState, "it");
                return networkState.connectionType;
            default:
                // The default branch covers kinds 2, 25 and every other kind without a case.
                State state = (State) obj;
                Preconditions.checkNotNull(state, "it");
                return state.data;
        }
    }

    @Override
    public final Uri buildUri(AirshipRuntimeConfig config, String contactId) {
        UrlBuilder buildUpon = config.getUrls().deviceUrl();
        // For contact abc this builds the device URL plus api/contacts/abc/attributes, with no
        // platform query parameter.
        buildUpon.appendEncodedPath("api/contacts/");
        buildUpon.appendPath(contactId);
        buildUpon.appendPath("attributes");
        return buildUpon.build();
    }

    @Override
    public final Object extract(Object obj) {
        // Identity: the input is returned unchanged.
        return obj;
    }

    public final void applyCornerRadius(View view, float radius) {
        // Kind 5 takes the radius as pixels and builds the outline provider with mode 0; every
        // other kind converts the radius and uses mode 1.
        switch (this.kind) {
            case 5:
                // A zero radius turns clipping off and restores the view's plain rectangular
                // bounds outline.
                if (radius == 0.0f) {
                    view.setClipToOutline(false);
                    view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                } else {
                    view.setClipToOutline(true);
                    view.setOutlineProvider(new RoundedOutlineProvider(this, radius, 0));
                }
                return;
            default:
                // The radius is given in dp here and converted to pixels
                float applyDimension = TypedValue.applyDimension(1, radius, view.getResources().getDisplayMetrics());
                // The zero check runs on the converted value, so only a zero dp radius turns
                // clipping off.
                if (applyDimension == 0.0f) {
                    view.setClipToOutline(false);
                    view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                } else {
                    view.setClipToOutline(true);
                    view.setOutlineProvider(new RoundedOutlineProvider(this, applyDimension, 1));
                }
                return;
        }
    }
}
