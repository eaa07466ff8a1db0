// Stand-in for libpag (com.tencent.tav:libpag), whose native renderer cannot load on the JVM: no rendering.
package org.libpag;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

/**
 * The play state of a PAG view. A play reports its start and, unless it repeats forever (repeat
 * count 0), its end right after, as there are no frames to show; stop reports a cancel.
 */
final class Playback {
    interface Events {
        void start();

        void end();

        void cancel();
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Paint placeholder = new Paint();

    static {
        placeholder.setColor(Color.argb(48, 128, 128, 128));
    }

    private final Events events;
    private int repeatCount = 1;
    private boolean playing;
    private double progress;

    Playback(Events events) {
        this.events = events;
    }

    void setRepeatCount(int count) {
        repeatCount = count;
    }

    int getRepeatCount() {
        return repeatCount;
    }

    boolean isPlaying() {
        return playing;
    }

    double getProgress() {
        return progress;
    }

    void setProgress(double value) {
        progress = Math.max(0.0, Math.min(1.0, value));
    }

    void play() {
        if (playing) return;
        playing = true;
        progress = 0.0;
        main.post(() -> {
            if (!playing) return;
            events.start();
            if (repeatCount > 0) {
                playing = false;
                progress = 1.0;
                events.end();
            }
        });
    }

    void pause() {
        playing = false;
    }

    void stop() {
        if (!playing) return;
        playing = false;
        events.cancel();
    }

    /** The plain placeholder that stands where the animation would show. */
    static void drawPlaceholder(Canvas canvas, int width, int height) {
        canvas.drawRect(0, 0, width, height, placeholder);
    }
}
