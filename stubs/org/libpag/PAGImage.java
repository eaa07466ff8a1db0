// Stand-in for libpag (com.tencent.tav:libpag), whose native renderer cannot load on the JVM: no rendering.
package org.libpag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** An image to put into a PAG file, from a bitmap or from an image file. */
public class PAGImage {
    private final Bitmap bitmap;

    PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap);
    }

    public static PAGImage FromPath(String path) {
        return FromBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }

    public int width() {
        return bitmap.getWidth();
    }

    public int height() {
        return bitmap.getHeight();
    }
}
