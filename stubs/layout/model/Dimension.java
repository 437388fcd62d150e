package layout.model;

/**
 * Stand-in for the in-app messaging SDK layout's size dimension (not served; the decompile names it androidx.appcompat.app.h0_2):
 * t parses "auto", "NN%" or a dp number; b is the kind, k() the share (0..1), l() the dp value.
 */
public final class Dimension {
    public final SizeType b;

    private final float value;

    private Dimension(SizeType type, float value) {
        this.b = type;
        this.value = value;
    }

    public static Dimension t(String text) {
        if ("auto".equals(text)) {
            return new Dimension(SizeType.AUTO, 0f);
        }
        if (text.endsWith("%")) {
            return new Dimension(SizeType.PERCENT, Float.parseFloat(text.substring(0, text.length() - 1)) / 100f);
        }
        return new Dimension(SizeType.ABSOLUTE, Float.parseFloat(text));
    }

    public float k() {
        return value;
    }

    public float l() {
        return value;
    }

    @Override
    public String toString() {
        return b == SizeType.AUTO ? "auto" : b == SizeType.PERCENT ? (value * 100f) + "%" : String.valueOf(value);
    }
}
