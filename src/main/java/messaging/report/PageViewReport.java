/*
 * A JSON-serializable record of one viewed pager page: its index, identifier and display time.
 * toJsonValue writes these under page_identifier, page_index and display_time.
 */
package messaging.report;

import com.bumptech.glide.i_2;
import com.urbanairship.json.JsonValue;

import com.urbanairship.json.JsonSerializable;
import com.urbanairship.json.JsonMap;
import com.urbanairship.analytics.Event;

public final class PageViewReport implements JsonSerializable {

    public final int pageIndex;
    public final String pageIdentifier;
    public final long displayTime;

    /**
     * The argument order (index, time, identifier) differs from the field order, so callers must
     * pass displayTime second.
     */
    public PageViewReport(int pageIndex, long displayTime, String pageIdentifier) {
        this.pageIndex = pageIndex;
        this.pageIdentifier = pageIdentifier;
        this.displayTime = displayTime;
    }

    @Override
    public final JsonValue toJsonValue() {
        i_2 builder = JsonMap.newBuilder();
        builder.d("page_identifier", pageIdentifier);
        builder.h(pageIndex, "page_index");
        // display_time is written as seconds (Event.millisecondsToSecondsString), the same way
        // InAppResolutionReport writes its display time.
        builder.d("display_time", Event.millisecondsToSecondsString(displayTime));

        return JsonValue.wrap(builder.a());
    }

}
