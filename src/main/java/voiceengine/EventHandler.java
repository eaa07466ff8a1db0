/*
 * Receives Agora engine callbacks and forwards the ones the app uses. Each forwarded event becomes
 * a small Runnable task posted with ThreadUtils.Dispatcher.runOnMainThread. Each task then reads
 * callbacks, counters or channelName from the shared RtcEngineMapper. Leaving the channel is
 * handled differently: its callback runs directly on the thread that delivered the event. Several
 * overrides only call super, and onUserMuteAudio does nothing at all.
 */
package voiceengine;

import io.agora.rtc.IRtcEngineEventHandler;

import app.core2.ThreadUtils;
import app.listeners.Callback;
import app.util3.LogHelperKt;

public final class EventHandler extends IRtcEngineEventHandler {
    /**
     * Shared with every task this handler creates; tasks read the mapper's callbacks when they run
     * on the main thread, not when the event arrives.
     */
    public final RtcEngineMapper mapper;

    public EventHandler(RtcEngineMapper rtcEngineMapper) {
        this.mapper = rtcEngineMapper;
    }

    @Override
    public final void onActiveSpeaker(int uid) {
        super.onActiveSpeaker(uid);
    }

    @Override
    public final void onAudioVolumeIndication(AudioVolumeInfo[] audioVolumeInfoArr, int totalVolume) {
        super.onAudioVolumeIndication(audioVolumeInfoArr, totalVolume);

        // The array reference goes to the task as is; conversion to SpeakerVolume objects happens
        // later on the main thread.
        VolumeReportTask task = new VolumeReportTask(this, audioVolumeInfoArr);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        // Only the reason is logged, appended with no separator (reason 3 logs
        // onConnectionStateChanged3); state is not used.
        LogHelperKt.logValue("Voice", "onConnectionStateChanged" + reason);
    }

    @Override
    public final void onError(int errorCode) {
        super.onError(errorCode);
        // JoinErrorTask decides whether this code reaches the error callback.
        JoinErrorTask task = new JoinErrorTask(this, errorCode);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);

        // The uid is passed signed; the task reinterprets it as unsigned for logging and for
        // joinTimeCallback.
        JoinSuccessTask task = new JoinSuccessTask(this, uid, channel);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onLastmileQuality(int quality) {
        super.onLastmileQuality(quality);
    }

    @Override
    public final void onLeaveChannel(RtcStats rtcStats) {
        super.onLeaveChannel(rtcStats);

        // Invoked on the delivering thread rather than posted, unlike the other forwarded events.
        Callback callback = this.mapper.leaveCallback;
        if (callback != null) {
            callback.call();
        }
    }

    @Override
    public final void onLocalAudioStateChanged(int state, int error) {
        super.onLocalAudioStateChanged(state, error);

        // Only the error code is forwarded; state is dropped.
        LocalAudioStateTask task = new LocalAudioStateTask(this, error);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onLocalAudioStats(LocalAudioStats localAudioStats) {
        super.onLocalAudioStats(localAudioStats);
    }

    @Override
    public final void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);

        // Argument order follows NetworkQualityTask's constructor: tx, rx, then uid.
        NetworkQualityTask task = new NetworkQualityTask(this, txQuality, rxQuality, uid);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        // Only the reason is forwarded; uid, state and elapsed are dropped.
        RemoteAudioStateTask task = new RemoteAudioStateTask(this, reason);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);

        // The uid is passed, but the task does not keep it.
        RemoteVideoStateTask task = new RemoteVideoStateTask(this, state, uid);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onRequestToken() {
        super.onRequestToken();
    }

    @Override
    public final void onStreamMessage(int uid, int streamId, byte[] data) {
        super.onStreamMessage(uid, streamId, data);
    }

    @Override
    public final void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);

        UserJoinedTask task = new UserJoinedTask(this, uid);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onUserMuteAudio(int uid, boolean muted) {
    }

    @Override
    public final void onUserOffline(int uid, int reason) {

        // super is not called here; the task fires the error callback and may count the event as a
        // remote disconnect.
        UserOfflineTask task = new UserOfflineTask(this, uid);
        ThreadUtils.dispatcher.getClass();
        ThreadUtils.Dispatcher.runOnMainThread(task);
    }

    @Override
    public final void onWarning(int warningCode) {
        super.onWarning(warningCode);
    }
}
