// Stand-in for the Agora RTC SDK v3 (io.agora.rtc:full-sdk), whose native libraries cannot load on the JVM: a voice engine without sound.
package io.agora.rtc;

import android.content.Context;

/**
 * The voice engine. create() gives one engine for the process, as the real SDK does; it joins channels
 * at once and reports that to its handlers, but carries no audio.
 */
public abstract class RtcEngine {
    private static RtcEngine instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) {
            instance = new SilentRtcEngine();
        }
        instance.addHandler(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
            instance = null;
        }
    }

    public abstract void addHandler(IRtcEngineEventHandler handler);

    public abstract void removeHandler(IRtcEngineEventHandler handler);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setParameters(String parameters);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int uid);

    public abstract int joinChannelWithUserAccount(String token, String channelName, String userAccount);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract String getCallId();

    /** The channel connection state: 1 disconnected, 2 connecting, 3 connected, 4 reconnecting, 5 failed. */
    public abstract int getConnectionState();

    public abstract int muteLocalAudioStream(boolean muted);

    /** Turns the video module on (a video call). */
    public abstract int enableVideo();

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    public abstract int stopAudioMixing();

    public abstract int getAudioMixingCurrentPosition();

    public abstract int getAudioMixingDuration();

    public abstract int setAudioMixingPosition(int positionMs);

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int getAudioMixingPublishVolume();

    public abstract int adjustAudioMixingPublishVolume(int volume);

    public abstract int adjustAudioMixingPlayoutVolume(int volume);

    public abstract int stopPreview();

    public abstract IAudioEffectManager getAudioEffectManager();
}
