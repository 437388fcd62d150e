/*
 * Defines a node drawer whose class initializer sets up a stroke paint in the outline color, plus
 * a NodeState head for each instance. The static block reads the packed 64-bit outline color and
 * finds its color space from the low bits. If that space is not sRGB, it picks a connector to
 * sRGB, unpacks the components, converts them through the connector and repacks them. The final
 * ARGB int, a one pixel width and the stroke style are then written into the paint. All of this
 * runs once, when the class is first initialized.
 */
package app.layout;

import android.graphics.Paint;

import app.checks.Checks;
import app.colorspace.ColorModel;
import app.colorspace.ColorSpace;
import app.colorspace.ColorSpaces;
import app.colorspace.Connector;
import app.colorspace.IdentityConnector;
import app.colorspace.RgbColorSpace;
import app.colorspace.RgbConnector;
import app.graphics.Colors;
import app.graphics.HalfFloat;
import app.graphics.PaintHolder;
import app.numbers.Unsigned;

public final class OutlineWrapper extends NodeDrawer {
    // Sets up a one pixel stroke paint in the outline color, converted to the target color space
    static {
        PaintHolder paintHolder = new PaintHolder();
        // v starts as the packed outline color, and it is replaced by the converted color only
        // when a conversion happens.
        long v = Colors.OUTLINE;
        Paint nativePaint = paintHolder.paint;
        RgbColorSpace colorSpaceDstSrgb = ColorSpaces.SRGB;
        // The low six bits hold the id of the color's color space
        long componentMask = v & 0x3FL;
        ColorSpace srcRgbColorSpace = ColorSpaces.BY_ID[(int) componentMask];
        // When the source space is already sRGB, the whole conversion is skipped and v is used as
        // packed.
        if (!Checks.areEqual(colorSpaceDstSrgb, srcRgbColorSpace)) {
            Connector connector;
            if (srcRgbColorSpace == colorSpaceDstSrgb) {
                connector = Connector.IDENTITY;
            } else if (srcRgbColorSpace == ColorSpaces.SECONDARY) {
                connector = Connector.SECONDARY_TO_SRGB;
            } else if (srcRgbColorSpace == colorSpaceDstSrgb) {
                IdentityConnector identity = Connector.IDENTITY;
                connector = new IdentityConnector(srcRgbColorSpace);
            } else {
                // A direct RgbConnector is used only when both spaces use the RGB model; otherwise
                // the general Connector is built.
                long rgbModel = ColorModel.RGB;
                connector = ColorModel.matches(srcRgbColorSpace.model, rgbModel)
                        && ColorModel.matches(colorSpaceDstSrgb.model, rgbModel)
                        ? new RgbConnector((RgbColorSpace) srcRgbColorSpace, colorSpaceDstSrgb, 0)
                        : new Connector(srcRgbColorSpace, colorSpaceDstSrgb, 0);
            }
            float alphaScale = 255.0F;
            // Color space id 0 packs 8 bit components, any other id packs half floats and a 10 bit alpha
            float RED_SHIFT = componentMask == 0L ? (float) Unsigned.toFloatingPoint((v >>> 48) & 0xFFL) / 255.0F
                    : HalfFloat.toFloat((short) (int) ((v >>> 48) & 0xFFFFL));
            // In the half float layout, red sits in bits 48 to 63, green in 32 to 47, blue in 16
            // to 31 and alpha in bits 6 to 15. In the 8 bit layout, red, green and blue are bytes
            // at bits 48, 40 and 32.
            float GREEN_SHIFT = componentMask == 0L ? (float) Unsigned.toFloatingPoint((v >>> 40) & 0xFFL) / 255.0F
                    : HalfFloat.toFloat((short) (int) ((v >>> 32) & 0xFFFFL));
            float BLUE_SHIFT = componentMask == 0L ? (float) Unsigned.toFloatingPoint((v >>> 32) & 0xFFL) / 255.0F
                    : HalfFloat.toFloat((short) (int) (0xFFFFL & (v >>> 16)));
            float ALPHA_SHIFT;
            if (componentMask == 0L) {
                // The 8 bit alpha is the top byte, and it is divided by 255 below; for example,
                // 0x80 gives about 0.502.
                ALPHA_SHIFT = (float) Unsigned.toFloatingPoint((v >>> 56) & 0xFFL);
            } else {
                // The 10 bit alpha is divided by 1023 below, so a raw value of 1023 becomes 1.0.
                ALPHA_SHIFT = (float) Unsigned.toFloatingPoint((v >>> 6) & 0x3FFL);
                alphaScale = 1023.0F;
            }
            v = connector.transform(RED_SHIFT, GREEN_SHIFT, BLUE_SHIFT, ALPHA_SHIFT / alphaScale);
        }
        // The high 32 bits are the color as an alpha, red, green, blue int, which is the form
        // setColor expects.
        nativePaint.setColor((int) (v >>> 32));
        // With the STROKE style, shapes drawn with this paint get only a one pixel outline and no
        // fill.
        nativePaint.setStrokeWidth(1.0f);
        nativePaint.setStyle(Paint.Style.STROKE);
    }
    /**
     * Each instance gets its own NodeState, unlike the paint, which is set once for the class.
     */
    public final NodeState head = new NodeState();

    public OutlineWrapper(LayoutNode layoutNode) {
        super(layoutNode);
    }
}
