/*
 * Glide transformation that blurs a bitmap with a separable box blur. The pixels are copied into
 * an int array, blurred along rows into a scratch array and then along columns back into the first
 * array. They are then written into a pooled or new ARGB_8888 bitmap of the source's size. One
 * blur method does both passes, walking rows or columns according to its step arguments.
 */
package com.common.lib.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Blurs the image with a box blur of the given radius in pixels (one horizontal and one vertical
 * pass).
 */
public class FastBlur extends BitmapTransformation {
    /**
     * Half-width of the averaging window in pixels; with 0 the window is the pixel alone, so the
     * image is unchanged.
     */
    private final int radius;

    public FastBlur(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // First pass: len is w and lines is h, step 1 walks along a row, and lineStep w jumps to
        // the next row.
        blur(pixels, tmp, w, h, 1, w);
        // Second pass swaps the roles: len is h, step w walks down a column, and lineStep 1 moves
        // to the next column.
        blur(tmp, pixels, h, w, w, 1);
        // setPixels below writes every pixel, so nothing a pooled bitmap held before can show
        // through.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with its neighbours within radius along lines of length len. */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // Sliding window: i starts at -radius so that the first radius pixels build up the
            // sums before the first output at i = 0.
            for (int i = -radius; i < len; i++) {
                int add = i + radius;
                if (add < len) {
                    int p = in[base + add * step];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
                // The pixel leaving the window is the one just before i - radius, so the window
                // for output i covers i - radius to i + radius, clipped at both ends.
                int remove = i - radius - 1;
                if (remove >= 0) {
                    int p = in[base + remove * step];
                    a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                if (i >= 0) {
                    // count includes only in-range pixels, so edge pixels average fewer neighbours
                    // instead of padding: with radius 2, i = 0 averages pixels 0, 1 and 2. Each
                    // channel stays within 0..255, so the shifted channels don't overlap.
                    out[base + i * step] = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                }
            }
        }
    }

    @Override
    public String getId() {
        // The radius is part of the id so that Glide caches results for different radii
        // separately.
        return getClass().getName() + radius;
    }
}
