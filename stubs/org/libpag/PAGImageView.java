// Stand-in for libpag (com.tencent.tav:libpag), whose native renderer cannot load on the JVM: no rendering.
package org.libpag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shows a plain placeholder where the animation would play, and reports play events to its listeners. */
public class PAGImageView extends View {
    /**
     * This stub never calls onAnimationRepeat or onAnimationUpdate, unlike libpag, which calls
     * them on each repeat and each rendered frame.
     */
    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final CopyOnWriteArrayList<PAGImageViewListener> listeners = new CopyOnWriteArrayList<>();
    private final Playback playback = new Playback(new Playback.Events() {
        @Override
        public void start() {
            for (PAGImageViewListener l : listeners) l.onAnimationStart(PAGImageView.this);
        }

        @Override
        public void end() {
            for (PAGImageViewListener l : listeners) l.onAnimationEnd(PAGImageView.this);
        }

        @Override
        public void cancel() {
            for (PAGImageViewListener l : listeners) l.onAnimationCancel(PAGImageView.this);
        }
    });
    private PAGComposition composition;
    private int scaleMode = PAGScaleMode.LetterBox;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null) listeners.addIfAbsent(listener);
    }

    public void removeListener(PAGImageViewListener listener) {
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

    /** Goes to a frame: frame 0 is the start. */
    public void setCurrentFrame(int frame) {
        // In this stub only frame 0 or below does anything, resetting progress to the start; any
        // other frame leaves progress unchanged, unlike libpag, which seeks to that frame.
        playback.setProgress(frame <= 0 ? 0.0 : playback.getProgress());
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
