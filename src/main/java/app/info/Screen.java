/*
 * Describes a display by resolution, dpi, size and diagonal inches as a value object. InfoInternal
 * holds one and folds its hash into its own.
 */
package app.info;

import app.di.Preconditions;

public final class Screen {

    public final String resolution;
    public final int dpi;
    public final int size;
    public final double screenInches;

    /**
     * Parameters arrive as screenInches, dpi, size, resolution, which is not the field order, so
     * positional callers must follow this order.
     */
    public Screen(double screenInches, int dpi, int size, String resolution) {
        this.resolution = resolution;
        this.dpi = dpi;
        this.size = size;
        this.screenInches = screenInches;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Screen)) {
            return false;
        }
        Screen screen = (Screen) obj;
        // resolution is compared first; dpi, size and screenInches are checked only when it
        // matches.
        if (Preconditions.areEqual(this.resolution, screen.resolution)) {
            if (this.dpi != screen.dpi) {
                return false;
            }
            if (this.size != screen.size) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the bit-based hash below.
            return Double.compare(this.screenInches, screen.screenInches) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // resolution must be non-null here, because the constructor does not check it.
        int hashCode = this.resolution.hashCode();
        int size = this.size;
        int dpi = this.dpi;
        int i = (hashCode * 31) + dpi;
        int i2 = (i * 31) + size;
        long doubleToLongBits = Double.doubleToLongBits(this.screenInches);

        // The 64-bit pattern of screenInches is folded to 32 bits by XOR of its high and low
        // halves. For 0.0 all bits are zero, so it adds 0 after the final multiply.
        return i2 * 31 + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Screen(resolution=");
        sb.append(this.resolution);
        sb.append(", dpi=");
        sb.append(this.dpi);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", screenInches=");
        sb.append(this.screenInches);
        sb.append(')');
        return sb.toString();
    }
}
