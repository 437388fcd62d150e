package proto;

/**
 * An enum whose constants are written as a number code (for example in push payloads and events).
 */
public interface CodedEnum {

    int getCode();
}
