/*
 * A base class for measurement handles that carry a required tag and a mutable count. Every
 * construction also assigns EventFunctions.ERROR_HANDLER to the static CommonUtils.errorConsumer.
 */
package app.events;

import app.di.Preconditions;
import app.util.CommonUtils;
import measure.iomb.MeasurementHandle;

public abstract class TaggedComponent implements MeasurementHandle {
    public int count;
    public final String tag;

    public TaggedComponent(String tag) {
        Preconditions.requireParameter(tag, "tag");
        this.tag = tag;
        // Installs the shared error handler.
        CommonUtils.errorConsumer = EventFunctions.ERROR_HANDLER;
    }
}
