/*
 * Builds a component's result in one of two ways chosen by kind. kind 0 pairs the name with a
 * version from a VersionProvider; any other kind runs a registration's factory inside a trace
 * section named after the component.
 */
package app.version;

import android.content.Context;
import android.os.Trace;

import analytics.event.FragmentSearchResultBinding;

import q9.ComponentRegistration;

public final class TraceableComponent implements q9.EventComponent {
    public final Object delegate;
    public final String name;
    public final int kind;

    public TraceableComponent(String name, Object delegate, int kind) {
        this.kind = kind;
        this.name = name;
        this.delegate = delegate;
    }

    @Override
    public final Object process(FragmentSearchResultBinding fragmentSearchResultBinding) {
        Object delegate = this.delegate;
        String name = this.name;
        switch (this.kind) {
            case 0:
                // The Context passed to the provider is looked up from the argument by class.
                return new LibraryVersion(name, ((VersionProvider) delegate).getVersion((Context) fragmentSearchResultBinding.get(Context.class)));
            default:
                ComponentRegistration registration = (ComponentRegistration) delegate;
                try {
                    // The finally block ends the section even when the factory throws, keeping
                    // begin and end paired.
                    Trace.beginSection(name);
                    return registration.factory.process(fragmentSearchResultBinding);
                } finally {
                    Trace.endSection();
                }
        }
    }
}
