// Stand-in for the Agora RTC SDK v3 (io.agora.rtc:full-sdk), whose native libraries cannot load on the JVM: a voice engine without sound.
package io.agora.rtc;

import io.agora.rtc.models.UserInfo;

/** What the engine reports to the app. Every event is empty unless overridden. */
public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    /**
     * This holds only the call's duration and user count; the SDK's RtcStats also carries many
     * traffic and load counters.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public static class LocalAudioStats {
        public int numChannels;
        public int sentSampleRate;
        public int sentBitrate;
    }

    public void onWarning(int warn) {}

    public void onError(int err) {}

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onLocalUserRegistered(int uid, String userAccount) {}

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onUserMuteAudio(int uid, boolean muted) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onLastmileQuality(int quality) {}

    public void onRequestToken() {}

    public void onTokenPrivilegeWillExpire(String token) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onActiveSpeaker(int uid) {}

    public void onLocalAudioStateChanged(int state, int error) {}

    public void onLocalAudioStats(LocalAudioStats stats) {}

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onAudioMixingStateChanged(int state, int reason) {}

    public void onAudioEffectFinished(int soundId) {}

    public void onStreamMessage(int uid, int streamId, byte[] data) {}
}
