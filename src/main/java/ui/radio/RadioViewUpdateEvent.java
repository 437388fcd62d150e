/*
 * A radio event of type RADIO_VIEW_UPDATE that carries only the value and checked flag held by
 * RadioEvent.
 */
package ui.radio;


import com.urbanairship.json.JsonValue;

public final class RadioViewUpdateEvent extends RadioEvent {

    public RadioViewUpdateEvent(JsonValue value, boolean isChecked) {
        super(PlaybackQueue.RADIO_VIEW_UPDATE, value, isChecked);
    }

    @Override
    public final String toString() {
        return new StringBuilder("RadioEvent.ViewUpdate{value=").append(value)
                .append(", isChecked=").append(isChecked).append('}').toString();
    }
}
