// Stand-in for libpag (com.tencent.tav:libpag), whose native renderer cannot load on the JVM: no rendering.
package org.libpag;

/** A layer of a composition. */
public class PAGLayer {
    PAGComposition parent;

    public PAGComposition parent() {
        return parent;
    }
}
