/*
 * Runs one RenderScript blur pass. The bitmap is copied into an input allocation, blurred into a
 * second allocation of the same type, and copied back over the same bitmap, which is also what is
 * returned. Every RenderScript object made along the way is destroyed in the finally block,
 * whether the pass succeeds or fails.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap in place with RenderScript's intrinsic blur. Any failure of RenderScript is
 * reported as IllegalStateException, so callers can fall back to a CPU blur.
 */
public final class ViewModelUtils {

    /**
     * Private constructor: only the static helper is used.
     */
    private ViewModelUtils() {
    }

    @SuppressWarnings("deprecation")
    public static Bitmap blurWithRenderScript(Context context, Bitmap bitmap, int radius) {
        // Declared before the try as null, so the finally block can destroy just those objects
        // that were created before a failure.
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            renderScript = RenderScript.create(context);
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(renderScript, input.getType());
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            // RenderScript accepts a radius above 0 and up to 25. Any other value throws a runtime
            // exception, which the catch turns into IllegalStateException.
            blur.setRadius(radius);
            blur.forEach(output);
            // Writes the blurred pixels back into the caller's bitmap; no new bitmap is made.
            output.copyTo(bitmap);
            return bitmap;
        } catch (RuntimeException | LinkageError e) {
            // LinkageError is caught as well, so a failure to load RenderScript's native code also
            // reaches callers as IllegalStateException.
            throw new IllegalStateException("RenderScript blur failed", e);
        } finally {
            if (blur != null) {
                blur.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            // The context is destroyed last because the script and both allocations were created
            // from it.
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }
}
