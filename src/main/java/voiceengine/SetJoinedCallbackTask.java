/*
 * Runnable that installs the mapper's onJoinedCallback, which UserJoinedTask invokes when a remote
 * user joins; the constructor takes a MultiEventListener and stores it as a Callback.
 */
package voiceengine;

import app.listeners.Callback;

public final class SetJoinedCallbackTask implements Runnable {
    public final RtcEngineMapper mapper;
    public final Callback callback;

    public SetJoinedCallbackTask(RtcEngineMapper rtcEngineMapper, com.applovin.impl.sdk.nativeAd.MultiEventListener callback) {
        this.mapper = rtcEngineMapper;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.mapper.onJoinedCallback = this.callback;
    }
}
