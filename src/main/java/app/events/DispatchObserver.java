/*
 * An Rx consumer that logs the outcome of dispatching one EventRequest under the owner
 * dispatcher's tag. The variant set at construction decides how accept reads its argument. Variant
 * 0 treats it as the Throwable of a failed dispatch and logs an error with it. Any other value
 * treats it as the ConfigResponse of a successful dispatch and logs at debug.
 */
package app.events;

import app.di.Preconditions;
import io.reactivex.rxjava3.functions.Consumer;

public final class DispatchObserver implements Consumer {
    public final EventRequest events;
    public final int variant;
    public final EventDispatcher owner;

    public DispatchObserver(EventDispatcher owner, EventRequest events, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.events = events;
    }


    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                Throwable th = (Throwable) obj;
                Preconditions.requireParameter(th, "it");
                Logger2.tagsOf(this.owner.tag).error(th, "Dispatch error for %s", this.events);
                int i2 = Constants.defaultVersion;
                return;
            default:
                ConfigResponse configResponse = (ConfigResponse) obj;
                Preconditions.requireParameter(configResponse, "it");
                Logger2.tagsOf(this.owner.tag).debug("Dispatch successful for %s", this.events);
                int i3 = Constants.defaultVersion;
                return;
        }
    }
}
