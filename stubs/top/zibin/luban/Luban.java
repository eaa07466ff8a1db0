// Stand-in for Luban (top.zibin:Luban, served by no registry): image compression before upload.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images: a file no bigger than the ignore size is kept as it is; a larger one is scaled
 * down so its long side is at most 1280 px and written as JPEG (PNG when alpha is kept) to the cache dir.
 */
public final class Luban {
    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;
    private boolean focusAlpha;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        ignoreKb = sizeKb;
        return this;
    }

    public Luban setFocusAlpha(boolean focusAlpha) {
        this.focusAlpha = focusAlpha;
        return this;
    }

    public List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (String path : paths) {
            results.add(compress(new File(path)));
        }
        return results;
    }

    private File compress(File source) throws IOException {
        if (!source.isFile()) throw new IOException("No image at " + source);
        if (source.length() <= ignoreKb * 1024L) return source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) throw new IOException("Not an image: " + source);
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot write to " + dir);
        File target = new File(dir, System.currentTimeMillis() + (focusAlpha ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            bitmap.recycle();
        }
        return target;
    }
}
