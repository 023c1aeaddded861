/*
 * Stand-in for glide-transformations' BlurTransformation (jp.wasabeef:glide-transformations 2.x,
 * the Glide 3 line), which Maven Central does not serve: blurs the loaded bitmap with a box blur
 * of the given radius, run three times each way (close to a Gaussian blur).
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth(), height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] scratch = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            blur(pixels, scratch, width, height, 1, width);
            blur(pixels, scratch, height, width, width, 1);
        }
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box-blur pass along lines of the given length: pixel j of line i is at
     * i * lineStep + j * step. The result is written back into pixels.
     */
    private void blur(int[] pixels, int[] out, int length, int lines, int step, int lineStep) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = pixels[base + clamp(k, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int j = 0; j < length; j++) {
                out[base + j * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                int in = pixels[base + clamp(j + radius + 1, length) * step];
                int gone = pixels[base + clamp(j - radius, length) * step];
                a += (in >>> 24) - (gone >>> 24);
                r += ((in >> 16) & 0xff) - ((gone >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((gone >> 8) & 0xff);
                b += (in & 0xff) - (gone & 0xff);
            }
        }
        System.arraycopy(out, 0, pixels, 0, pixels.length);
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + radius + ")";
    }
}
