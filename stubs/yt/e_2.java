// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package yt;

/** VAP's scale type under the name some callers use. */
public enum e_2 {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
