/*
 * Runnable that installs a CallbackDispatcher as the mapper's leaveCallback, which
 * EventHandler.onLeaveChannel calls directly on the delivering thread once the engine reports
 * leaving.
 */
package voiceengine;

import app.callbacks.CallbackDispatcher;
import app.listeners.Callback;

public final class SetLeaveCallbackTask implements Runnable {
    public final RtcEngineMapper mapper;
    public final Callback callback;

    public SetLeaveCallbackTask(RtcEngineMapper rtcEngineMapper, CallbackDispatcher callbackDispatcher) {
        this.mapper = rtcEngineMapper;
        this.callback = callbackDispatcher;
    }

    @Override
    public final void run() {
        this.mapper.leaveCallback = this.callback;
    }
}
