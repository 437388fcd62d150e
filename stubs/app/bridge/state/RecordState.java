// Stand-in for the state of a record of the library behind app.bridge.RecordBuilder (not served);
// its one caller (push.callbacks.CallbackDispatcher) uses DEFAULT only.
package app.bridge.state;

public enum RecordState {
    DEFAULT
}
