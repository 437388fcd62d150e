package messaging.report;

import androidx.appcompat.app.h0_2;

import com.bumptech.glide.i_2;
import com.urbanairship.json.JsonValue;

import com.urbanairship.json.JsonSerializable;
import json.JsonObject;

/**
 * One page view inside a pager, written as JSON with the page_identifier, page_index and
 * display_time keys.
 */
public final class PageViewReport implements JsonSerializable {

    public final int pageIndex;
    public final String pageIdentifier;
    public final long displayTime;

    public PageViewReport(int pageIndex, long displayTime, String pageIdentifier) {
        this.pageIndex = pageIndex;
        this.pageIdentifier = pageIdentifier;
        this.displayTime = displayTime;
    }

    @Override
    public final JsonValue toJsonValue() {
        i_2 builder = JsonObject.newBuilder();
        builder.d("page_identifier", pageIdentifier);
        builder.b(pageIndex, "page_index");
        // display_time is passed through h0_2.r before it is written, the same way
        // InAppResolutionReport writes its display time.
        builder.d("display_time", h0_2.r(displayTime));

        return JsonValue.wrap(builder.a());
    }

}
