/*
 * Keeps a non-null Android context and, while constructing, passes a provider built from this
 * holder to Preconditions.lazy.
 */
package app.events;

import android.content.Context;

import app.di.Preconditions;

public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        this.context = context;
        Preconditions.lazy(new LazyProvider(this, 3));
    }
}
