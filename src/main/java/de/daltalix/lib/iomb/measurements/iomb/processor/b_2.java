package de.daltalix.lib.iomb.measurements.iomb.processor;

import de.daltalix.lib.iomb.measurements.iomb.config.a_2;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import iomb.env.ConfigSource;
import measure.iomb.IombSettings;

/**
 * The event processor of one IOMB measurement: its setup, the scheduler it works on (b), its config source (d;
 * none here), its config step (e: hands the config's measurement config on) and its log tag (h). The processing
 * steps themselves are not in the tree.
 */
public final class b_2 {

    /** A step of the processor on a config. */
    public interface Step {
        Single a(a_2 config);
    }

    public final IombSettings a;
    public final Scheduler b;
    public final ConfigSource d = null;
    public final Step e = config -> Single.just(config.b);
    public final String h;

    public b_2(IombSettings setup, Scheduler scheduler) {
        this.a = setup;
        this.b = scheduler;
        this.h = setup.logTag("EventProcessor");
    }
}
