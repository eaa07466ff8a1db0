// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package ut;

/** Told how a VAP video plays. */
public interface a_2 {
    /** The video's configuration is known; returning true lets it play. */
    boolean c(st.a_2 config);

    void onVideoStart();

    /** A frame is shown. */
    void d(int frameIndex, st.a_2 config);

    void onVideoComplete();

    /** The player is released. */
    void a();

    /** The video failed, with an error type and message. */
    void b(int errorType, String errorMsg);
}
