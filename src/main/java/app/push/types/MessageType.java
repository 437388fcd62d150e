package app.push.types;

import proto.CodedEnum;

/**
 * Represents a Push message type.
 */
public enum MessageType implements CodedEnum {
    /**
     * Unknown.
     */
    UNKNOWN(0),
    /**
     * Data message.
     */
    DATA_MESSAGE(1),
    /**
     * Topic based message.
     */
    TOPIC(2),
    /**
     * Display notification.
     */
    DISPLAY_NOTIFICATION(3);


    /**
     * Numeric code of the message type; 0 is UNKNOWN and 3 a display notification.
     */
    public final int code;

    MessageType(int value) {
        this.code = value;
    }

    @Override
    public final int getCode() {
        return code;
    }
}
