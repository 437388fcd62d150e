/*
 * Builds in-app analytics events and records them through Analytics.addEvent. forResolution
 * creates a report whose extras hold the resolution type, display time and optional button
 * details. publish then assembles the body from the message id (shaped by source), the source
 * label, conversion fields read from Analytics, a context map from reportingContext and
 * layoutReporting, the locale and the extras. equals and hashCode cover the same eight fields.
 */
package messaging.report;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.analytics.Event;

import com.urbanairship.android.layout.reporting.FormInfo;
import com.urbanairship.android.layout.reporting.LayoutData;
import com.urbanairship.android.layout.reporting.PagerData;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.json.JsonValue;

import util.ObjectUtils;

import de.ResolutionInfo;

import java.util.Map;

import com.urbanairship.json.JsonMap;

/**
 * In-app analytics event recorded through Airship's Analytics. campaigns, reportingContext, extras
 * and layoutReporting are set after construction and read only by publish.
 */
public final class InAppResolutionReport {

    public final String eventName;
    public final String messageId;
    public final String source;
    public final Map locale;

    public JsonValue campaigns;
    public JsonValue reportingContext;
    public JsonMap extras;
    public LayoutData layoutReporting;

    /**
     * Copies source and the rendered locale from message at construction. Later changes to the
     * message are therefore not seen here, and message must be non-null.
     */
    public InAppResolutionReport(InAppMessage message, String eventName, String messageId) {
        this.eventName = eventName;
        this.messageId = messageId;
        this.source = message.getSource();
        this.locale = message.getRenderedLocale();
    }

    /**
     * The event name is fixed to in_app_resolution. The extras builder receives only the
     * "resolution" key, filled by resolutionJson.
     */
    public static InAppResolutionReport forResolution(String messageId, InAppMessage message, long displayTime, ResolutionInfo resolution) {
        InAppResolutionReport report = new InAppResolutionReport(message, "in_app_resolution", messageId);

        com.bumptech.glide.i_2 extrasBuilder = JsonMap.newBuilder();
        extrasBuilder.e("resolution", resolutionJson(resolution, displayTime));
        report.extras = extrasBuilder.a();

        return report;
    }

    public static JsonMap resolutionJson(ResolutionInfo resolution, long displayTime) {
        // A negative or zero display time is clamped to 0 before conversion, so -250 ms is
        // reported the same as 0.
        if (displayTime <= 0) {
            displayTime = 0;
        }

        com.bumptech.glide.i_2 resolutionBuilder = JsonMap.newBuilder();
        resolutionBuilder.d("type", resolution.type);
        resolutionBuilder.d("display_time", Event.millisecondsToSecondsString(displayTime));

        // Button keys are added only for a button_click resolution that carries buttonInfo. The
        // equals call is made on the literal, so a null type simply skips the block, but
        // buttonInfo.label must be non-null.
        if ("button_click".equals(resolution.type) && resolution.buttonInfo != null) {
            String description = resolution.buttonInfo.label.text;
            String buttonId = resolution.buttonInfo.id;
            resolutionBuilder.d("button_id", buttonId);
            resolutionBuilder.d("button_description", description);
        }

        return resolutionBuilder.a();
    }

    public final void publish(Analytics analytics) {
        // Any source other than app-defined, including legacy-push, is labeled with the other
        // source string further down.
        boolean isAppDefined = "app-defined".equals(source);

        // Event body
        com.bumptech.glide.i_2 bodyBuilder = JsonMap.newBuilder();

        JsonValue idField;
        JsonValue campaigns = this.campaigns;
        // source must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (source) {
            // For remote-data, the id is a map holding message_id and campaigns. For app-defined,
            // it is a map with message_id only. For legacy-push, it is the bare message id string.
            case "remote-data": {
                com.bumptech.glide.i_2 idBuilder = JsonMap.newBuilder();
                idBuilder.d("message_id", messageId);
                idBuilder.e("campaigns", campaigns);
                idField = JsonValue.wrap(idBuilder.a());
                break;
            }
            case "app-defined": {
                com.bumptech.glide.i_2 idBuilder = JsonMap.newBuilder();
                idBuilder.d("message_id", messageId);
                idField = JsonValue.wrap(idBuilder.a());
                break;
            }
            case "legacy-push":
                idField = JsonValue.wrap(messageId);
                break;
            // An unrecognized source still produces the event, with JsonValue.NULL as its id.
            default:
                idField = JsonValue.NULL;
                break;
        }

        bodyBuilder.e("id", idField);

        bodyBuilder.d("source", isAppDefined ? "app-defined" : "urban-airship");
        // These values are read from the Analytics instance when publish is called, not when the
        // report is created.
        bodyBuilder.e("conversion_send_id", analytics.conversionSendId);
        bodyBuilder.e("conversion_metadata", analytics.conversionMetadata);

        LayoutData layoutReporting = this.layoutReporting;


        JsonValue reportingContext = this.reportingContext;

        // The context map always receives reporting_context. The form, pager and button sections
        // are added only when layoutReporting and the matching part are present.
        com.bumptech.glide.i_2 contextBuilder = JsonMap.newBuilder();
        contextBuilder.e("reporting_context", reportingContext);

        if (layoutReporting != null) {
            FormInfo form = layoutReporting.formInfo;
            if (form != null) {
                Boolean submittedState = form.submitted;
                // A form whose submitted flag is null is reported as not submitted.
                boolean submitted = submittedState != null ? submittedState : false;
                com.bumptech.glide.i_2 formBuilder = JsonMap.newBuilder();
                formBuilder.d("identifier", form.identifier);
                formBuilder.f("submitted", submitted);
                formBuilder.d("response_type", form.responseType);
                formBuilder.d("type", form.type);
                contextBuilder.e("form", formBuilder.a());
            }

            PagerData pager = layoutReporting.pagerData;
            if (pager != null) {
                com.bumptech.glide.i_2 pagerBuilder = JsonMap.newBuilder();
                pagerBuilder.d("identifier", pager.identifier);
                pagerBuilder.h(pager.count, "count");
                pagerBuilder.h(pager.pageIndex, "page_index");
                pagerBuilder.d("page_identifier", pager.pageIdentifier);
                pagerBuilder.f("completed", pager.completed);
                contextBuilder.e("pager", pagerBuilder.a());
            }

            String buttonIdentifier = layoutReporting.buttonIdentifier;
            if (buttonIdentifier != null) {
                com.bumptech.glide.i_2 buttonBuilder = JsonMap.newBuilder();
                buttonBuilder.d("identifier", buttonIdentifier);
                contextBuilder.e("button", buttonBuilder.a());
            }
        }

        JsonMap context = contextBuilder.a();
        // An empty context map is passed as null instead of an empty object.
        bodyBuilder.e("context", context.isEmpty() ? null : context);
        // locale stays null when the report is built by the two-argument constructor, so that path
        // never adds the key.
        if (locale != null) {
            bodyBuilder.e("locale", locale);
        }

        // extras are handed to the builder last, after every other body key.
        if (extras != null) {
            bodyBuilder.g(extras);
        }

        JsonMap body = bodyBuilder.a();
        analytics.addEvent(new Event(eventName, body));
    }

    /**
     * Requires the exact same class and then compares all eight fields, including the mutable ones
     * set after construction.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InAppResolutionReport that = (InAppResolutionReport) o;

        if (!ObjectUtils.equal(eventName, that.eventName)) return false;
        if (!ObjectUtils.equal(messageId, that.messageId)) return false;
        if (!ObjectUtils.equal(source, that.source)) return false;
        if (!ObjectUtils.equal(locale, that.locale)) return false;
        if (!ObjectUtils.equal(campaigns, that.campaigns)) return false;
        if (!ObjectUtils.equal(reportingContext, that.reportingContext)) return false;
        if (!ObjectUtils.equal(layoutReporting, that.layoutReporting)) return false;
        return ObjectUtils.equal(extras, that.extras);
    }

    @Override
    public final int hashCode() {
        // Hashes the same eight fields that equals compares, so equal reports hash alike.
        return ObjectUtils.hash(eventName, messageId, source, locale, campaigns, reportingContext, layoutReporting, extras);
    }

    /**
     * Builds a report without an InAppMessage, with the event name fixed to in_app_resolution and
     * no locale.
     */
    public InAppResolutionReport(String messageId, String source) {
        this.eventName = "in_app_resolution";
        this.messageId = messageId;
        this.source = source;
        this.locale = null;
    }
}
