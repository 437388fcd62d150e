package iol.session;

/**
 * Maps an id format (1-based) to how an identifier is stored: 1 hashed, 2 hashed and as SHA-256,
 * 3 as SHA-256 only.
 */
public abstract class IdFormatMapping {

    public static final int[] cases = {1, 2, 3};
}
