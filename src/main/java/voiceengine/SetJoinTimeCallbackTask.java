package voiceengine;

import app.listeners.ValueCallback2;

public final class SetJoinTimeCallbackTask implements Runnable {
    public final RtcEngineMapper mapper;
    public final ValueCallback2 callback;

    public SetJoinTimeCallbackTask(RtcEngineMapper rtcEngineMapper, ValueCallback2 valueCallback2) {
        this.mapper = rtcEngineMapper;
        this.callback = valueCallback2;
    }

    @Override
    public final void run() {
        // Installs the callback JoinSuccessTask gives the unsigned local uid when the channel
        // matches.
        this.mapper.joinTimeCallback = this.callback;
    }
}
