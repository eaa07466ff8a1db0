// Stand-in for glide-transformations' fallback blur (FastBlur, served by no registry; its obfuscated bin is hy.a_2):
// a box blur over the bitmap's pixels, one horizontal and one vertical pass.
package hy;

import android.graphics.Bitmap;

public final class a_2 {
    private a_2() {
    }

    /** Returns a blurred copy of bitmap (radius in pixels; below 1 returns the bitmap unchanged). */
    public static Bitmap a(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return bitmap;
        }
        Bitmap out = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pix = new int[w * h];
        out.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        pass(pix, tmp, w, h, radius, 1, w);
        pass(tmp, pix, h, w, radius, w, 1);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each line of len pixels (step apart) over a window of 2r+1; lines are stride apart. */
    private static void pass(int[] src, int[] dst, int len, int lines, int r, int step, int stride) {
        for (int line = 0; line < lines; line++) {
            int base = line * stride;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                dst[base + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
