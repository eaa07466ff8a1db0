// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package wt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Takes the fetched text of a slot (obfuscated name). */
public interface e_2 extends Function1<String, Unit> {
}
