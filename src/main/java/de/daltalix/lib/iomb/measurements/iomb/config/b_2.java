package de.daltalix.lib.iomb.measurements.iomb.config;

import de.daltalix.lib.iomb.measurements.Measurement;
import io.reactivex.rxjava3.core.Single;
import measure.iomb.IombSettings;

/**
 * The config repository of one measurement setup (a): b() serves the config of the setup's type, built in,
 * computed when subscribed.
 */
public final class b_2 {
    public final IombSettings a;

    public b_2(IombSettings setup) {
        this.a = setup;
    }

    public Single<a_2> b() {
        return Single.fromCallable(() -> new a_2(this.a.getType() == Measurement.Type.IOMB_AT));
    }
}
