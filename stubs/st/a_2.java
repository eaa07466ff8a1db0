// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package st;

/** The configuration of a VAP video: its size and frames, as the video would give them. */
public class a_2 {
    public int width;
    public int height;
    public int fps;
    public int totalFrames;
}
