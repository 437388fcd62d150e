package numbers;

/**
 * Stand-in for outside code's three-part number (not served): app.layout.SuspendTask kind 8 packs the parts into a
 * 96-bit value.
 */
public class NumberParts {
    public int ivParameter;
    public int keyParameter;
    public int encryptedData;
}
