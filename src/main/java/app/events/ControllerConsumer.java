package app.events;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.UUID;

/**
 * The consumers of a ReactiveController's streams, by kind: 0 takes the initial value as the first
 * state, 1 takes its failure (already logged on the way, so nothing more happens), 2 runs an update
 * action on the current state and publishes the result as the new state (tagged with the action's
 * id), 3 logs a failed update.
 */
public final class ControllerConsumer implements Consumer<Object> {

    public final ReactiveController controller;

    public final int kind;

    public ControllerConsumer(ReactiveController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        ReactiveController controller = this.controller;
        switch (this.kind) {
            case 0:
                publish(new State(value, UUID.randomUUID()));
                return;
            case 1:
                return;
            case 2: {
                UpdateAction action = (UpdateAction) value;
                State current = controller.currentState;
                // The action's modify sees the data of the latest state; the new state carries the
                // action's id, so whoever sent the action can tell its result apart.
                Object data = action.modify.invoke(current == null ? null : current.data);
                publish(new State(data, action.actionId));
                return;
            }
            default:
                Logger2.tagsOf("HotData").error((Throwable) value, "Error while updating value.");
        }
    }

    private void publish(State state) {
        this.controller.currentState = state;
        this.controller.stateSubject.onNext(state);
    }
}
