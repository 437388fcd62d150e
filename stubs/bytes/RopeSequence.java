/* Stand-in for protobuf-javalite's rope internals (ByteString.isBalanced and RopeByteString are package-private in the served jar), as app/bridge/Adapter's rope-balancing kind 24 uses them; only the called members. */
package bytes;

/** Two pieces joined, left before right. */
public class RopeSequence extends ByteSequence {
    /** The least length of a rope of each depth (Fibonacci numbers). */
    public static final int[] MIN_LENGTH_BY_DEPTH;

    static {
        java.util.ArrayList<Integer> lengths = new java.util.ArrayList<>();
        int a = 1;
        int b = 1;
        while (b > 0) {
            lengths.add(b);
            int next = a + b;
            a = b;
            b = next;
        }
        lengths.add(Integer.MAX_VALUE);
        MIN_LENGTH_BY_DEPTH = new int[lengths.size()];
        for (int i = 0; i < MIN_LENGTH_BY_DEPTH.length; i++) {
            MIN_LENGTH_BY_DEPTH[i] = lengths.get(i);
        }
    }

    public final ByteSequence left;
    public final ByteSequence right;
    public final int totalLength;
    private final int depth;

    public RopeSequence(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
        this.totalLength = left.size() + right.size();
        this.depth = Math.max(depthOf(left), depthOf(right)) + 1;
    }

    private static int depthOf(ByteSequence piece) {
        return piece instanceof RopeSequence ? ((RopeSequence) piece).depth : 0;
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public boolean isBalanced() {
        return totalLength >= MIN_LENGTH_BY_DEPTH[depth];
    }
}
