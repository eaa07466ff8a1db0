// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package wt;

/** A replaceable slot of a VAP video (obfuscated name). */
public class j_2 {
    /** The slot's tag, such as "user_a_name". */
    public String a;
}
