package support;

import app.events.ReactiveController;
import app.events.UpdateAction;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * The update step of a ReactiveController (kind 20): an update action waits for the controller's next
 * state (the current one, as the state subject replays it) and is then handed on once.
 */
public final class ControllerFunction implements Function<Object, Object> {

    public final ReactiveController controller;

    public final int kind;

    public ControllerFunction(ReactiveController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        UpdateAction action = (UpdateAction) value;
        Observable states = this.controller.stateSubject;
        return states.take(1).map(state -> action);
    }
}
