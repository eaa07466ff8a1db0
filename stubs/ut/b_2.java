// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package ut;

import java.util.ArrayList;
import wt.d_2;
import wt.e_2;
import wt.j_2;

/** Supplies the images and texts that fill a VAP video's replaceable slots (obfuscated name). */
public interface b_2 {
    /** Fetches the image of a slot, handing it to the result. */
    void n(j_2 resource, d_2 result);

    /** Fetches the text of a slot, handing it to the result. */
    void r(j_2 resource, e_2 result);

    /** The fetched resources are no longer used. */
    void f(ArrayList<?> resources);
}
