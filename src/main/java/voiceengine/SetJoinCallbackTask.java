/*
 * Runnable that stores the given callback as the mapper's onErrorCallback, which JoinErrorTask and
 * UserOfflineTask invoke.
 */
package voiceengine;

import app.listeners.Callback;

public final class SetJoinCallbackTask implements Runnable {
    public final RtcEngineMapper mapper;
    public final Callback callback;

    public SetJoinCallbackTask(RtcEngineMapper rtcEngineMapper, Callback callback) {
        this.mapper = rtcEngineMapper;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.mapper.onErrorCallback = this.callback;
    }
}
