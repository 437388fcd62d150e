/*
 * Blurs a bitmap for Glide. transform first draws the source into a pooled ARGB_8888 bitmap that
 * is smaller by the sampling factor, then blurs that small copy with RenderScript. If RenderScript
 * throws IllegalStateException, it blurs the copy instead with a two-pass CPU stack blur over its
 * pixel array. The blurred small bitmap is wrapped in a BitmapResource tied to the same BitmapPool
 * it came from. updateDiskCacheKey, equals and hashCode all derive from radius and sampling, so
 * instances with equal settings produce equal keys. The constructor fixes radius at 1 and sampling
 * at 20.
 */
package image.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.Glide;

import java.util.Objects;

import java.lang.reflect.Array;
import java.security.MessageDigest;

import logging.Logging;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import app.util.ViewBindings;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;


import app.render.ViewModelUtils;

public final class BlurTransformation implements Transformation<Bitmap> {

    /**
     * Radius handed to both blur paths, measured in pixels of the downscaled bitmap; in the stack
     * blur the window spans 2 * radius + 1 pixels.
     */
    public final int radius;
    /**
     * Integer divisor applied to each source side before blurring; with 20, a 1080x720 source
     * becomes 54x36.
     */
    public final int sampling;
    /**
     * Supplies the working bitmap and receives it back once the returned BitmapResource is
     * recycled by Glide.
     */
    public final BitmapPool bitmapPool;

    /**
     * Glide's pool is looked up once here and reused by every later transform call.
     */
    public BlurTransformation(final Context context) {
        final BitmapPool pool = Glide.get(context).getBitmapPool();
        Logging.logger.setTag("a");
        Logging.logger.log(
                "BlurTransformation:init with radius = [%d], sampling = [%s]", 1, 20
        );
        this.radius = 1;
        this.sampling = 20;
        this.bitmapPool = pool;
    }

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        // Only radius and sampling reach the key, through toString, matching what equals and
        // hashCode compare; CHARSET comes from Glide's Key interface.
        messageDigest.update(toString().getBytes(CHARSET));
    }

    @Override
    public Resource<Bitmap> transform(
            final Context glideContext,
            final Resource<Bitmap> resource,
            final int outWidth,
            final int outHeight) {
        final Bitmap source = resource.get();

        int width = source.getWidth();
        int height = source.getHeight();
        // Each side is integer-divided and floored at 1, so a 10x10 source still yields a 1x1
        // bitmap instead of a zero-sized one.
        int scaledWidth = Math.max(1, width / sampling);
        int scaledHeight = Math.max(1, height / sampling);

        // This pooled bitmap, not source, is what gets blurred and returned, so the result keeps
        // the reduced size; outWidth and outHeight are not read.
        Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling by 1/sampling makes drawBitmap at 0,0 fill the small bitmap with a shrunk copy
        // of source, and FILTER_BITMAP_FLAG filters the samples rather than picking single pixels.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);

        try {
            // Blurs the small bitmap in place; only an IllegalStateException from this call
            // switches to the CPU path below.
            ViewModelUtils.blurWithRenderScript(glideContext, bitmap, radius);
            Logging.logger.setTag("a");
            Logging.logger.log("doBlur with RSBlur");
        } catch (final IllegalStateException e) {
            // The RenderScript blur failed, so blur on the CPU with a stack blur instead
            final int radius2 = radius;
            if (radius2 < 1) {
                bitmap = null;
            } else {
                final int width2 = bitmap.getWidth();
                final int height2 = bitmap.getHeight();
                final int pixelCount = width2 * height2;
                // Pixels are packed ARGB ints in row-major order, so pixel (x, y) sits at y *
                // width2 + x.
                final int[] colors = new int[pixelCount];
                bitmap.getPixels(colors, 0, width2, 0, 0, width2, height2);
                final int widthMax = width2 - 1;
                final int heightMax = height2 - 1;
                final int size = radius2 + radius2 + 1;
                // These carry the horizontally blurred channels into the vertical pass; alpha is
                // not blurred at all.
                final int[] red = new int[pixelCount];
                final int[] green = new int[pixelCount];
                final int[] blue = new int[pixelCount];
                // Holds clamped window indices for one pass at a time, so it is sized for the
                // longer side.
                final int[] vmin = new int[Math.max(width2, height2)];
                // half equals radius2 + 1, and divSum = half * half is the total of the triangular
                // weights; for radius 1 the weights are 1, 2, 1, giving 4.
                final int half = size + 1 >> 1;
                final int divSum = half * half;
                final int tableSize = divSum * 256;
                // Replaces division: a channel sum is at most 255 * divSum, which is below
                // tableSize, so divTable[sum] is the weighted average; for radius 1, a sum of 1020
                // maps to 255.
                final int[] divTable = new int[tableSize];
                for (int i = 0; i < tableSize; i++) {
                    divTable[i] = i / divSum;
                }
                // A ring of size slots holding the RGB of each pixel currently in the window;
                // stackPointer marks the slot of the centre pixel.
                final int[][] stack = (int[][]) Array.newInstance(int.class, size, 3);
                final int rs = radius2 + 1;
                int yi = 0;
                int yw = 0;
                // Horizontal pass
                for (int y = 0; y < height2; y++) {
                    int rsum = 0;
                    int gsum = 0;
                    int bsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    // Fills the window for the row's first pixel; positions left of the row repeat
                    // pixel 0, and weights fall off as rs - |i|, so the centre weighs radius2 + 1.
                    for (int i = -radius2; i <= radius2; i++) {
                        final int c = colors[Math.min(widthMax, Math.max(i, 0)) + yi];
                        final int[] sir = stack[i + radius2];
                        sir[0] = (c & 0xff0000) >> 16;
                        sir[1] = (c & 0xff00) >> 8;
                        sir[2] = c & 0xff;
                        final int rbs = rs - Math.abs(i);
                        rsum += sir[0] * rbs;
                        gsum += sir[1] * rbs;
                        bsum += sir[2] * rbs;
                        // insum totals the slots right of centre and outsum the centre plus
                        // everything left of it; the slide below updates these sums instead of
                        // re-adding the window.
                        if (i > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                    }
                    int stackPointer = radius2;
                    // Each step writes the average, then slides one pixel right: rsum loses
                    // outsum, the oldest slot leaves outsum and is refilled with the entering
                    // pixel, which joins insum and then rsum, and the new centre moves from insum
                    // to outsum.
                    for (int x = 0; x < width2; x++) {
                        red[yi] = divTable[rsum];
                        green[yi] = divTable[gsum];
                        blue[yi] = divTable[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int[] sir = stack[(stackPointer - radius2 + size) % size];
                        routsum -= sir[0];
                        goutsum -= sir[1];
                        boutsum -= sir[2];
                        // The entering column, clamped to the last one, is the same for every row,
                        // so it is computed on the first row and reused.
                        if (y == 0) {
                            vmin[x] = Math.min(x + radius2 + 1, widthMax);
                        }
                        final int rgb = colors[yw + vmin[x]];
                        sir[0] = (rgb & 0xff0000) >> 16;
                        sir[1] = (rgb & 0xff00) >> 8;
                        sir[2] = rgb & 0xff;
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackPointer = (stackPointer + 1) % size;
                        sir = stack[stackPointer % size];
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                        rinsum -= sir[0];
                        ginsum -= sir[1];
                        binsum -= sir[2];
                        yi++;
                    }
                    yw += width2;
                }
                // Vertical pass, keeping the alpha of the original pixels
                for (int x = 0; x < width2; x++) {
                    // yp starts radius2 rows above the top, and Math.max(0, yp) makes those rows
                    // repeat row 0.
                    int yp = -radius2 * width2;
                    int rsum = 0;
                    int gsum = 0;
                    int bsum = 0;
                    int routsum = 0;
                    int goutsum = 0;
                    int boutsum = 0;
                    int rinsum = 0;
                    int ginsum = 0;
                    int binsum = 0;
                    for (int i = -radius2; i <= radius2; i++) {
                        final int index = Math.max(0, yp) + x;
                        final int[] sir = stack[i + radius2];
                        sir[0] = red[index];
                        sir[1] = green[index];
                        sir[2] = blue[index];
                        final int rbs = rs - Math.abs(i);
                        rsum += red[index] * rbs;
                        gsum += green[index] * rbs;
                        bsum += blue[index] * rbs;
                        if (i > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                        // Advancing only while i < heightMax keeps yp inside an image that has
                        // fewer rows than the window; with a single row, yp stops at row 0.
                        if (i < heightMax) {
                            yp += width2;
                        }
                    }
                    int stackPointer = radius2;
                    int ytw = x;
                    for (int y = 0; y < height2; y++) {
                        // The original top byte is kept, so alpha comes from the source while RGB
                        // comes from the blurred sums.
                        colors[ytw] = (colors[ytw] & ~0xffffff) | (divTable[rsum] << 16)
                                | (divTable[gsum] << 8) | divTable[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        int[] sir = stack[(stackPointer - radius2 + size) % size];
                        routsum -= sir[0];
                        goutsum -= sir[1];
                        boutsum -= sir[2];
                        // vmin now holds row offsets (clamped row times width2) for the entering
                        // row; they are computed at column 0 and reused by every column,
                        // overwriting the horizontal values, which are no longer needed.
                        if (x == 0) {
                            vmin[y] = Math.min(y + rs, heightMax) * width2;
                        }
                        final int p = vmin[y] + x;
                        sir[0] = red[p];
                        sir[1] = green[p];
                        sir[2] = blue[p];
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackPointer = (stackPointer + 1) % size;
                        sir = stack[stackPointer];
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                        rinsum -= sir[0];
                        ginsum -= sir[1];
                        binsum -= sir[2];
                        ytw += width2;
                    }
                }
                // Writes the blurred pixels back into the same small bitmap.
                bitmap.setPixels(colors, 0, width2, 0, 0, width2, height2);
            }
            Logging.logger.setTag("a");
            Logging.logger.log("doBlur with FastBlur");
        }

        Logging.logger
                .setTag("a");
        Logging.logger.
                log("transformed bitmap [%s]", ViewBindings.formatByteCount(bitmap.getAllocationByteCount()));
        // Tying the resource to the pool lets Glide put the bitmap back into it on release.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final BlurTransformation that = (BlurTransformation) o;
        // bitmapPool is left out, so equality depends on the blur settings alone.
        return radius == that.radius
                && sampling == that.sampling;
    }

    @Override
    public int hashCode() {
        return Objects.hash(radius, sampling);
    }

    @Override
    public String toString() {
        return new StringBuilder("BlurTransformation{radius=").append(radius)
                .append(", sampling=").append(sampling).append('}').toString();
    }
}
