// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads, served by no registry): no ad ever loads.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/** Object streams the SDK reads its cached state from. */
public class e_2 {
    // A plain object stream over the given input.
    public static ObjectInputStream a(InputStream in) throws IOException { return new ObjectInputStream(in); }
    public interface a_2 {
        ObjectInputStream provideObjectInputStream(InputStream in) throws IOException;
    }
}
