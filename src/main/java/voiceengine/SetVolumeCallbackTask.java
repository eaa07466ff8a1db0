/*
 * Runnable that stores the given ValueCallback in the mapper's localAudioStateCallback, which
 * LocalAudioStateTask calls with non-zero local audio error codes when run.
 */
package voiceengine;

import app.dispatch4.MultiListener;
import app.listeners.ValueCallback;

public final class SetVolumeCallbackTask implements Runnable {
    public final RtcEngineMapper mapper;
    public final ValueCallback callback;

    public SetVolumeCallbackTask(RtcEngineMapper rtcEngineMapper, ValueCallback multiListener) {
        this.mapper = rtcEngineMapper;
        this.callback = multiListener;
    }

    @Override
    public final void run() {
        this.mapper.localAudioStateCallback = this.callback;
    }
}
