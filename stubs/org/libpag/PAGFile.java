// Stand-in for libpag (com.tencent.tav:libpag), whose native renderer cannot load on the JVM: no rendering.
package org.libpag;

import android.content.res.AssetManager;
import java.util.HashMap;
import java.util.Map;

/** A .pag animation by its path; it is not parsed, so it has no size, and it keeps the images put in. */
public class PAGFile extends PAGComposition {
    private final String path;
    private final Map<Integer, PAGImage> images = new HashMap<>();

    PAGFile(String path) {
        super(0, 0);
        this.path = path;
    }

    public static PAGFile Load(String path) {
        return path == null || path.isEmpty() ? null : new PAGFile(path);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        return fileName == null || fileName.isEmpty() ? null : new PAGFile("assets://" + fileName);
    }

    public String path() {
        return path;
    }

    public void replaceImage(int editableIndex, PAGImage image) {
        if (image == null) {
            images.remove(editableIndex);
        } else {
            images.put(editableIndex, image);
        }
    }
}
