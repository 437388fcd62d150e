package callback;

import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called with each new value a screen observes; kind 19: the alarm clock setting changed, so the
 * alarm clock screen shows it again.
 */
public final class FragmentCallback implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        ((AlarmClockFragment) target).refreshViews();
        return Unit.INSTANCE;
    }
}
