package app.events;

import android.content.Context;

import kotlin.Lazy;
import functions.IndexedFunction;
import operators.MappedObservable;
import reactive.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import sources.SourceObservable;

import app.di.Preconditions;

public final class ContextScheduler {

    public final Context context;
    public final Lazy state;
    public final Observable stream;

    public ContextScheduler(Context context, Scheduler coreScheduler) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(coreScheduler, "coreScheduler");
        this.context = context;
        // The state is only computed on first access, not in the constructor.
        this.state = Preconditions.lazy(new LazyProvider(this, 1));
        com.airbnb.lottie.m_2 callable = new com.airbnb.lottie.m_2(this, 5);
        // The source's work is scheduled on coreScheduler.
        Observable source = new SourceObservable(callable, 2).runOn(coreScheduler);
        IndexedFunction function = new IndexedFunction(9);
        // The public stream is that source passed through the mapping function.
        this.stream = new MappedObservable(source, function, null, 1);
    }
}
