/*
 * Pairs an Android context with a lazily computed value and a Single that runs a callable built
 * from this object on the given scheduler. Both parameters are null-checked before any field is
 * set, and the stream's error fallback is EventFunctions.NO_CARRIERS.
 */
package app.events;

import android.content.Context;

import kotlin.Lazy;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import app.di.Preconditions;

public final class ContextScheduler {

    public final Context context;
    public final Lazy state;
    public final Single stream;

    public ContextScheduler(Context context, Scheduler coreScheduler) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(coreScheduler, "coreScheduler");
        this.context = context;
        // The provider receives this instance; context is already assigned at that point.
        this.state = Preconditions.lazy(new LazyProvider(this, 1));
        com.airbnb.lottie.m_2 callable = new com.airbnb.lottie.m_2(this, 5);
        // fromCallable defers the call until subscription, and subscribeOn makes it run on
        // coreScheduler rather than in this constructor.
        Single source = Single.fromCallable(callable).subscribeOn(coreScheduler);
        EventFunctions function = EventFunctions.NO_CARRIERS;
        // The public stream is that source; a failed lookup gives an empty carrier list.
        this.stream = source.onErrorReturn(function);
    }
}
