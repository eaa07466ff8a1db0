// Stand-in for the Agora RTC SDK v3 (io.agora.rtc:full-sdk), whose native libraries cannot load on the JVM: a voice engine without sound.
package io.agora.rtc;

import android.os.Handler;
import android.os.Looper;
import io.agora.rtc.models.UserInfo;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** The engine that RtcEngine.create gives: it keeps the channel state and reports it, on the main thread. */
final class SilentRtcEngine extends RtcEngine {
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    /**
     * Handlers run on the main looper here; the real SDK calls its event handlers on its own
     * callback thread, not the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IAudioEffectManager effects = () -> 0;
    private String channel;
    private String callId = "";
    private int uid;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private long mixingSince;
    private long pausedAt;
    private int publishVolume = 100;
    private static final int MIXING_PAUSED = 711;
    private static final int MIXING_PLAYING = 710;
    private static final int MIXING_STOPPED = 713;

    private interface Event {
        void send(IRtcEngineEventHandler handler);
    }

    private void report(final Event event) {
        main.post(() -> {
            for (IRtcEngineEventHandler handler : handlers) {
                event.send(handler);
            }
        });
    }

    @Override
    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) handlers.add(handler);
    }

    @Override
    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    @Override
    public int setChannelProfile(int profile) { return 0; }

    @Override
    public int setClientRole(final int newRole) {
        final int oldRole = role;
        role = newRole;
        if (channel != null && oldRole != newRole) {
            report(h -> h.onClientRoleChanged(oldRole, newRole));
        }
        return 0;
    }

    @Override
    public int setAudioProfile(int profile, int scenario) { return 0; }

    @Override
    public int setParameters(String parameters) { return 0; }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

    @Override
    public int joinChannel(String token, final String channelName, String optionalInfo, int requestedUid) {
        // A second join here just replaces the channel, and no connection state event is ever
        // sent; the real SDK rejects a join while already in a channel.
        if (channelName == null || channelName.isEmpty()) return -2;
        channel = channelName;
        callId = UUID.randomUUID().toString();
        // A uid of 0 becomes a random positive number here; in the real SDK a uid of 0 makes the
        // SDK assign one itself.
        uid = requestedUid != 0 ? requestedUid : (UUID.randomUUID().hashCode() & 0x7fffffff);
        final int joinedUid = uid;
        report(h -> h.onJoinChannelSuccess(channelName, joinedUid, 0));
        return 0;
    }

    @Override
    public int joinChannelWithUserAccount(String token, final String channelName, final String userAccount) {
        if (userAccount == null || userAccount.isEmpty()) return -2;
        int accountUid = userAccount.hashCode() & 0x7fffffff;
        int result = joinChannel(token, channelName, null, accountUid);
        if (result == 0) {
            final UserInfo info = new UserInfo();
            info.uid = accountUid;
            info.userAccount = userAccount;
            report(h -> h.onLocalUserRegistered(info.uid, userAccount));
        }
        return result;
    }

    @Override
    public int leaveChannel() {
        if (channel == null) return 0;
        channel = null;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        report(h -> h.onLeaveChannel(stats));
        return 0;
    }

    @Override
    public int renewToken(String token) { return 0; }

    @Override
    public String getCallId() { return callId; }

    @Override
    public int getConnectionState() { return channel != null ? 3 : 1; }

    @Override
    public int muteLocalAudioStream(boolean muted) { return 0; }

    @Override
    public int enableVideo() { return 0; }

    @Override
    public int muteRemoteAudioStream(int remoteUid, boolean muted) { return 0; }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) { return 0; }

    @Override
    public int adjustRecordingSignalVolume(int volume) { return 0; }

    @Override
    public int setEnableSpeakerphone(boolean enabled) { return 0; }

    /** Mixing plays nothing; it reports playing, and stopped when stopped, and counts the time since it began. */
    @Override
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        // Any non-empty path reports playing, even a file that does not exist, and mixing never
        // ends; the real SDK reports a failed state for a file it cannot open and reports stopped
        // when the file ends.
        if (filePath == null || filePath.isEmpty()) return -2;
        mixingSince = System.currentTimeMillis();
        pausedAt = 0;
        report(h -> h.onAudioMixingStateChanged(MIXING_PLAYING, 0));
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        if (mixingSince != 0) {
            mixingSince = 0;
            pausedAt = 0;
            report(h -> h.onAudioMixingStateChanged(MIXING_STOPPED, 0));
        }
        return 0;
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        if (mixingSince == 0) return 0;
        return (int) ((pausedAt != 0 ? pausedAt : System.currentTimeMillis()) - mixingSince);
    }

    /** No file is decoded, so the length is unknown: 0. */
    @Override
    public int getAudioMixingDuration() { return 0; }

    @Override
    public int setAudioMixingPosition(int positionMs) {
        if (mixingSince == 0) return -3;
        long now = pausedAt != 0 ? pausedAt : System.currentTimeMillis();
        mixingSince = now - Math.max(0, positionMs);
        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        if (mixingSince == 0 || pausedAt != 0) return mixingSince == 0 ? -3 : 0;
        pausedAt = System.currentTimeMillis();
        report(h -> h.onAudioMixingStateChanged(MIXING_PAUSED, 0));
        return 0;
    }

    @Override
    public int resumeAudioMixing() {
        if (mixingSince == 0 || pausedAt == 0) return mixingSince == 0 ? -3 : 0;
        mixingSince += System.currentTimeMillis() - pausedAt;
        pausedAt = 0;
        report(h -> h.onAudioMixingStateChanged(MIXING_PLAYING, 0));
        return 0;
    }

    @Override
    public int getAudioMixingPublishVolume() { return publishVolume; }

    @Override
    public int adjustAudioMixingPublishVolume(int volume) {
        publishVolume = Math.max(0, Math.min(100, volume));
        return 0;
    }

    @Override
    public int adjustAudioMixingPlayoutVolume(int volume) { return 0; }

    @Override
    public int stopPreview() { return 0; }

    @Override
    public IAudioEffectManager getAudioEffectManager() { return effects; }
}
