/*
 * Delegate that stores one value and runs a change callback only when a set replaces it with an
 * unequal value. Reads return the stored value.
 */
package app.observable;

import app.callback.ChangeHandler;
import app.delegate.FragmentTags;
import app.di.Preconditions;
import app.layout.SuspendTask;
import app.reflect.PlaybackRequest;

public final class ObservableProperty implements FragmentTags {

    public final ChangeHandler onChange;
    public Object value;

    /**
     * The initial value is stored without invoking the callback.
     */
    public ObservableProperty(Object value, SuspendTask onChange) {
        this.onChange = onChange;
        this.value = value;
    }

    @Override
    public final void setValue(Object value, PlaybackRequest property) {
        // A null property fails here before any state changes.
        Preconditions.checkNotNull(property, "property");
        // Only notify when the stored value actually changes
        if (!Preconditions.areEqual(this.value, value)) {
            // Stored before the callback, so a handler reading the property sees the new value.
            this.value = value;
            onChange.invoke();
        }
    }

    @Override
    public final Object getValue(Object thisRef, PlaybackRequest property) {
        Preconditions.checkNotNull(property, "property");
        return value;
    }
}
