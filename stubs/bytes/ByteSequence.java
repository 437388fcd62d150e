/* Stand-in for protobuf-javalite's rope internals (ByteString.isBalanced and RopeByteString are package-private in the served jar), as app/bridge/Adapter's rope-balancing kind 24 uses them; only the called members. */
package bytes;

/** A piece of a byte rope. */
public abstract class ByteSequence {
    public abstract int size();

    /** Whether the piece is balanced (a flat piece always is). */
    public abstract boolean isBalanced();
}
