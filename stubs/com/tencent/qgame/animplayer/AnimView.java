// Stand-in for VAP (com.tencent.qgame.animplayer, io.github.tencent:vap, served by no registry): no video decoding.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.tencent.qgame.animplayer.util.ScaleType;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a VAP video: as no video is decoded, a video that exists starts and completes at once, and
 * one that cannot be opened fails, each reported to the listener on the main thread.
 */
public class AnimView extends FrameLayout {
    /** Error type of a video file that cannot be opened. */
    public static final int ERROR_FILE_NOT_FOUND = 10002;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ut.a_2 listener;
    private Object fetchResource;
    private Object scaleType = ScaleType.FIT_CENTER;
    private int loop = 1;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimListener(ut.a_2 listener) {
        this.listener = listener;
    }

    /** Where the video's replaceable images and texts come from; with no frames they are not asked for. */
    public void setFetchResource(Object fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setScaleType(ScaleType type) {
        scaleType = type;
    }

    public void setScaleType(yt.e_2 type) {
        scaleType = type;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void startPlay(File file) {
        play(file != null && file.isFile(), file == null ? "null" : file.getPath());
    }

    public void startPlay(AssetManager assets, String assetsPath) {
        boolean found;
        try (InputStream in = assets.open(assetsPath)) {
            found = true;
        } catch (IOException e) {
            found = false;
        }
        play(found, assetsPath);
    }

    /** startPlay(assets, path) under the name some callers use. */
    public void c(AssetManager assets, String assetsPath) {
        startPlay(assets, assetsPath);
    }

    /** startPlay(file) under the name some callers use. */
    public void d(File file) {
        startPlay(file);
    }

    public void stopPlay() {
        main.removeCallbacksAndMessages(null);
    }

    private void play(final boolean found, final String source) {
        main.post(() -> {
            ut.a_2 l = listener;
            if (l == null) return;
            if (!found) {
                l.b(ERROR_FILE_NOT_FOUND, "cannot open " + source);
                return;
            }
            st.a_2 config = new st.a_2();
            if (!l.c(config)) return;
            l.onVideoStart();
            l.onVideoComplete();
            l.a();
        });
    }
}
