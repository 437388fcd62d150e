package app.events;

import android.content.Context;

/** The measurement's store on the app's context; the measurement holds it as one of its parts. */
public final class ContextDataStore {
    public final Context context;

    public ContextDataStore(Context context) {
        this.context = context;
    }
}
