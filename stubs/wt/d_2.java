// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package wt;

import android.graphics.Bitmap;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Takes the fetched image of a slot (obfuscated name). */
public interface d_2 extends Function1<Bitmap, Unit> {
}
