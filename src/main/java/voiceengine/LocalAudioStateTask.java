package voiceengine;

import app.listeners.ValueCallback2;

public final class LocalAudioStateTask implements Runnable {
    public final EventHandler handler;
    public final int error;

    public LocalAudioStateTask(EventHandler handler, int error) {
        this.handler = handler;
        this.error = error;
    }

    @Override
    public final void run() {
        ValueCallback2<Integer> valueCallback2 = this.handler.mapper.localAudioStateCallback;
        // Only non-zero error codes are delivered; the state itself is never passed on.
        if (!(valueCallback2 == null || this.error == 0)) {
            valueCallback2.call(this.error);
        }
    }
}
