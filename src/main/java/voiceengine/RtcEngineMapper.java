/*
 * Owns the Agora RtcEngine for a voice call and the listener callbacks that the event tasks read.
 * The constructor creates the engine straight away. joinChannel configures audio, passes a
 * non-empty token through LibGuard, joins, and records call metadata in callExtras. destroy leaves
 * the channel, stops preview and hands RtcEngine.destroy to ThreadUtils.Dispatcher.execute; after
 * destroy clears the engine, the next joinChannel builds a new one. The EventHandler built here
 * sends engine events back as tasks that read this object's callbacks, counters and channelName.
 */
package voiceengine;

import android.text.TextUtils;
import android.util.Log;

import app.core2.ThreadUtils;
import app.listeners.Callback;
import app.listeners.ValueCallback;
import app.util3.LogHelperKt;

import com.litatom.libguard.LibGuard;
import com.sylabex.app.R;
import com.sylabex.third.voice.VoiceCallManager;

import io.agora.rtc.RtcEngine;

import java.util.HashMap;
import java.util.List;

public final class RtcEngineMapper {

    /**
     * Null after destroy; joinChannel recreates it on demand, but the mute methods just return or
     * skip.
     */
    public RtcEngine engine;
    /**
     * Written by joinChannel; JoinSuccessTask compares the joined channel against it.
     */
    public String channelName;

    /**
     * Call metadata keyed other_user_id, source, room_id and call_id; each join resets call_id to
     * empty until JoinSuccessTask fills it.
     */
    public final HashMap callExtras = new HashMap();
    /**
     * Changes only when muteLocalAudioStream returns 0, so it tracks the last mute change the
     * engine accepted.
     */
    public boolean localMuted = false;

    public boolean muteOnJoin = true;

    /** Whether sound plays through the loudspeaker (set after setEnableSpeakerphone succeeds). */
    public boolean speakerOn = false;

    public RtcEngine getRtcEngine() {
        return engine;
    }

    /** Mutes or unmutes the local microphone; -1 without an engine. */
    public int muteLocalAudio(boolean muted) {
        if (engine == null) return -1;
        int result = engine.muteLocalAudioStream(muted);
        if (result == 0) localMuted = muted;
        return result;
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when the
     * constructor's createEngine passes it to RtcEngine.create.
     */
    public final EventHandler eventHandler = new EventHandler(this);

    public Callback leaveCallback;

    public ValueCallback<List<SpeakerVolume>> volumeCallback;

    public Callback onJoinedCallback;

    public Callback onErrorCallback;

    public ValueCallback<Integer> localAudioStateCallback;

    public ValueCallback<Long> joinTimeCallback;
    /**
     * Poor-network counters for the local user and for remote users; handlePoorNetwork caps each
     * at 1 and resets it to 0 on a good report.
     */
    public int selfPoorNetworkCount = 0;
    public int remotePoorNetworkCount = 0;

    public RtcEngineMapper() {
        createEngine();
    }

    /**
     * Quality 3 to 5 counts as poor and 6 as disconnected. Example for self: tx 4 takes the
     * counter from 0 to 1 and logs one line; another poor report leaves it at 1 and logs nothing;
     * a report with tx 1 and rx 2 resets it to 0. The remote counter follows the same rules on its
     * own.
     */
    public static void handlePoorNetwork(RtcEngineMapper mapper, int txQuality, int rxQuality, boolean isSelf) {
        mapper.getClass();

        boolean poorNetwork = (txQuality >= 3 && txQuality <= 5) || (rxQuality >= 3 && rxQuality <= 5);
        boolean disconnected = (txQuality == 6) || (rxQuality == 6);

        if (isSelf) {
            if (poorNetwork || disconnected) {
                if (mapper.selfPoorNetworkCount != 1) {
                    mapper.selfPoorNetworkCount++;
                    LogHelperKt.logValue("Voice", "qualityToast ==> txQuality: " + txQuality + " , rxQuality: " + rxQuality + " , isSelf: true , poorNetworkToastTimes: " + mapper.selfPoorNetworkCount);
                }
            } else {
                mapper.selfPoorNetworkCount = 0;
            }
        } else if (poorNetwork || disconnected) {
            if (mapper.remotePoorNetworkCount != 1) {
                mapper.remotePoorNetworkCount++;
                LogHelperKt.logValue("Voice", "qualityToast ==> txQuality: " + txQuality + " , rxQuality: " + rxQuality + " , isSelf: false , poorNetworkToastTimes: " + mapper.remotePoorNetworkCount);
            }
        } else {
            mapper.remotePoorNetworkCount = 0;
        }
    }

    public final void destroy() {
        if (this.engine != null) {
            LogHelperKt.logValue("RtcEngineMapper", "rtcEngine destroy!");
            // leaveChannel and stopPreview run on the calling thread before the engine's
            // destruction is queued.
            this.engine.leaveChannel();
            this.engine.stopPreview();
            DestroyEngineTask task = new DestroyEngineTask();
            ThreadUtils.dispatcher.getClass();
            ThreadUtils.Dispatcher.execute(task);
        }
        // Cleared even when it was already null; a second destroy skips the engine block.
        this.engine = null;
    }

    /** Ends the call: the name the match screens call destroy by. */
    public final void release() {
        // Only calls destroy; use either one.
        destroy();
    }

    public final void createEngine() {
        try {
            this.engine = RtcEngine.create(com.blankj.utilcode.util.Utils.getApp(),
                    com.blankj.utilcode.util.Utils.getApp().getString(R.string.agora_app_id), eventHandler);
        } catch (Exception e) {
            LogHelperKt.logValue("RtcEngineMapper", Log.getStackTraceString(e));
            // A creation failure is logged and rethrown with its stack trace, so the constructor
            // and joinChannel fail rather than carry on with a null engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public final int joinChannel(String otherUserId, String token, String channelName) {
        if (this.engine == null) {
            createEngine();
        }

        // Speakerphone follows VoiceCallManager's isRinging; speakerOn changes only if the engine
        // accepts the setting.
        boolean speaker = VoiceCallManager.getInstance().isRinging;
        if (this.engine.setEnableSpeakerphone(speaker) == 0) this.speakerOn = speaker;
        // Volume reports every 2000 ms feed onAudioVolumeIndication and so VolumeReportTask.
        this.engine.enableAudioVolumeIndication(2000, 3, true);
        this.engine.setChannelProfile(0);
        // Starts muted when VoiceCallManager reports isInRoom; localMuted is not updated by this
        // call.
        this.engine.muteLocalAudioStream(VoiceCallManager.getInstance().isInRoom);
        this.engine.adjustRecordingSignalVolume(100);

        // Stored before joining so that the join-success event for this channel matches in
        // JoinSuccessTask.
        this.channelName = channelName;
        // A null or empty token skips LibGuard and is passed to joinChannel unchanged.
        if (!TextUtils.isEmpty(token)) {
            token = LibGuard.b().a(token);
        }
        HashMap hashMap = this.callExtras;
        hashMap.put("other_user_id", otherUserId);
        hashMap.put("source", "voice_call");
        // The engine's result code is returned to the caller; room_id and an empty call_id are
        // written after the join request.
        int joinChannel = this.engine.joinChannel(token, channelName, "Extra Optional Data", 0);
        hashMap.put("call_id", "");
        hashMap.put("room_id", channelName);
        return joinChannel;
    }

    /**
     * Like muteLocalAudio, but it logs the engine result and returns nothing; with no engine it
     * does nothing.
     */
    public final void setLocalMuted(boolean muted) {
        RtcEngine rtcEngine = this.engine;
        if (rtcEngine != null) {
            int muteLocalAudioStream = rtcEngine.muteLocalAudioStream(muted);
            LogHelperKt.logValue("Voice", "mute local:" + muted + " -> " + muteLocalAudioStream);
            if (muteLocalAudioStream == 0) {
                this.localMuted = muted;
            }
        }
    }

}
