/*
 * Chooses, by the kind given at construction, which object to build from one dependency provider.
 * Kind 0 wraps an IombComponentFactory in a ComponentHolder, kinds 2 and 3 wrap a Context, and
 * kind 1 and any other kind wrap IombSettings. The dependency is resolved on every get and cast to
 * the type the kind expects, so a mismatched pairing fails with ClassCastException.
 */
package app.events;

import android.content.Context;

import di.provider.ProviderBinding;
import inject.InstanceProvider;
import measure.iomb.IombSettings;
import app.info.SetupHolder;

public final class ContextProvider implements ProviderBinding {

    public final int kind;

    public final InstanceProvider dependency;

    public ContextProvider(InstanceProvider dependency, int kind) {
        this.kind = kind;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        InstanceProvider dependency = this.dependency;
        switch (this.kind) {
            case 0:
                IombComponentFactory iombComponentFactory = (IombComponentFactory) dependency.get();
                return new ComponentHolder(iombComponentFactory);
            case 1:
                IombSettings iombSettings = (IombSettings) dependency.get();
                return new de.daltalix.lib.iomb.measurements.iomb.config.b_2(iombSettings);
            case 2:
                Context context = (Context) dependency.get();
                return new ContextDataStore(context);
            case 3:
                Context context2 = (Context) dependency.get();
                return new AppContextHolder(context2);
            // Any kind outside 0 to 3 lands here; for example, kind 4 builds a SetupHolder.
            default:
                IombSettings iombSettings2 = (IombSettings) dependency.get();
                return new SetupHolder(iombSettings2);
        }
    }
}
