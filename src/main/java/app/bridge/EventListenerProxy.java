/*
 * Forwards each logged measurement event, with its timestamp, bundle, name and origin, to a
 * listener reached through a remote call. A RemoteException from that call is caught and logged as
 * a warning through the service's component, so the failure never reaches the code that logged the
 * event.
 */
package app.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerProxy implements MeasurementEventListener {
    public EventListenerProxy(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.v0_2 listener) {
        this.service = service;
        this.listener = listener;
    }

    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.v0_2 listener;

    @Override
    public final void onEventLogged(long timestamp, Bundle bundle, String name, String origin) {
        try {
            listener.l2(timestamp, bundle, name, origin);
        } catch (RemoteException e) {
            // Without a component the exception is dropped silently, and the log is initialized
            // before it is used.
            AppComponent component = service.a;
            if (component != null) {
                DiagnosticLog log = component.diagnosticLog;
                AppComponent.ensureInitialized(log);
                log.warnings.log(e, "Event listener threw exception");
            }
        }
    }
}
