// Stand-in for libpag (com.tencent.tav:libpag), whose native renderer cannot load on the JVM: no rendering.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

/** A composition of a given size that holds layers. */
public class PAGComposition extends PAGLayer {
    private final int width;
    private final int height;
    private final List<PAGLayer> layers = new ArrayList<>();

    PAGComposition(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PAGComposition Make(int width, int height) {
        return new PAGComposition(width, height);
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public boolean addLayer(PAGLayer layer) {
        if (layer == null || layer == this) return false;
        layer.parent = this;
        return layers.add(layer);
    }

    public int numChildren() {
        return layers.size();
    }
}
