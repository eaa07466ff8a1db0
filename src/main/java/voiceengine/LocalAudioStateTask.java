/*
 * Forwards non-zero local audio error codes to the mapper's localAudioStateCallback on the main
 * thread; an error of 0 or a missing callback does nothing.
 */
package voiceengine;

import app.listeners.ValueCallback;

public final class LocalAudioStateTask implements Runnable {
    public final EventHandler handler;
    public final int error;

    public LocalAudioStateTask(EventHandler handler, int error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final void run() {
        ValueCallback<Integer> valueCallback = this.handler.mapper.localAudioStateCallback;
        if (!(valueCallback == null || this.error == 0)) {
            valueCallback.call(this.error);
        }
    }
}
