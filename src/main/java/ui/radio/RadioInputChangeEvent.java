/*
 * A radio event of type RADIO_INPUT_CHANGE. Besides the value and checked flag passed to
 * RadioEvent, it carries an attribute value, which is included in toString.
 */
package ui.radio;


import com.urbanairship.json.JsonValue;

public final class RadioInputChangeEvent extends RadioEvent {

    public final JsonValue attributeValue;

    public RadioInputChangeEvent(JsonValue value, JsonValue attributeValue, boolean isChecked) {
        super(PlaybackQueue.RADIO_INPUT_CHANGE, value, isChecked);
        this.attributeValue = attributeValue;
    }

    @Override
    public final String toString() {
        return new StringBuilder("RadioEvent.InputChange{value=").append(value)
                .append("attribute_value=").append(attributeValue)
                .append(", isChecked=").append(isChecked).append('}').toString();
    }
}
