// Stand-in for libpag (com.tencent.tav:libpag), whose native renderer cannot load on the JVM: no rendering.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shows a plain placeholder where the animation would play, and reports play events to its listeners. */
public class PAGView extends View {
    /**
     * This stub never calls onAnimationRepeat or onAnimationUpdate, unlike libpag, which calls
     * them on each repeat and each rendered frame.
     */
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final CopyOnWriteArrayList<PAGViewListener> listeners = new CopyOnWriteArrayList<>();
    private final Playback playback = new Playback(new Playback.Events() {
        @Override
        public void start() {
            for (PAGViewListener l : listeners) l.onAnimationStart(PAGView.this);
        }

        @Override
        public void end() {
            for (PAGViewListener l : listeners) l.onAnimationEnd(PAGView.this);
        }

        @Override
        public void cancel() {
            for (PAGViewListener l : listeners) l.onAnimationCancel(PAGView.this);
        }
    });
    private PAGComposition composition;
    private int scaleMode = PAGScaleMode.LetterBox;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        invalidate();
    }

    public boolean setPath(String path) {
        PAGFile file = path != null && path.startsWith("assets://")
                ? PAGFile.Load(getContext().getAssets(), path.substring("assets://".length()))
                : PAGFile.Load(path);
        setComposition(file);
        return file != null;
    }

    public String getPath() {
        return composition instanceof PAGFile ? ((PAGFile) composition).path() : null;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    /**
     * The mode is only stored in this stub; onDraw always fills the whole view, whereas libpag
     * scales the content by it.
     */
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }

    public int getRepeatCount() {
        return playback.getRepeatCount();
    }

    public void setRepeatCount(int repeatCount) {
        playback.setRepeatCount(repeatCount);
    }

    public double getProgress() {
        return playback.getProgress();
    }

    public void setProgress(double progress) {
        playback.setProgress(progress);
    }

    public boolean isPlaying() {
        return playback.isPlaying();
    }

    public void play() {
        playback.play();
    }

    public void pause() {
        playback.pause();
    }

    public void stop() {
        playback.stop();
    }

    /**
     * This stub always returns true without rendering, whereas libpag renders the current frame
     * and returns whether the content changed.
     */
    public boolean flush() {
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (composition != null) Playback.drawPlaceholder(canvas, getWidth(), getHeight());
    }
}
