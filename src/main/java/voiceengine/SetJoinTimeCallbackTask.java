/*
 * Runnable that installs the mapper's joinTimeCallback, which JoinSuccessTask calls with the
 * unsigned local uid after a join whose channel matches.
 */
package voiceengine;

import app.listeners.ValueCallback;

public final class SetJoinTimeCallbackTask implements Runnable {
    public final RtcEngineMapper mapper;
    public final ValueCallback callback;

    public SetJoinTimeCallbackTask(RtcEngineMapper rtcEngineMapper, ValueCallback valueCallback) {
        this.mapper = rtcEngineMapper;
        this.callback = valueCallback;
    }

    @Override
    public final void run() {
        this.mapper.joinTimeCallback = this.callback;
    }
}
