package app.push.types;

import proto.CodedEnum;

/**
 * Message event kinds with their numeric codes.
 */
public enum EventType implements CodedEnum {
    /**
     * Unknown event
     */
    UNKNOWN_EVENT(0),
    /**
     * Delivered events
     */
    MESSAGE_DELIVERED(1),
    /**
     * Open events
     */
    MESSAGE_OPEN(2);


    /**
     * Numeric code of the event kind; 0 marks an event that could not be identified.
     */
    public final int code;

    EventType(int value) {
        this.code = value;
    }

    @Override
    public final int getCode() {
        return code;
    }
}
