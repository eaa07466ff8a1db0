/*
 * Handles the local join-success event on the main thread. It logs the uid as unsigned and, when
 * the joined channel matches the mapper's channelName, passes that uid to joinTimeCallback. It
 * then stores the engine's call id in callExtras.
 */
package voiceengine;

import android.text.TextUtils;

import app.listeners.ValueCallback;
import app.util3.LogHelperKt;

import io.agora.rtc.RtcEngine;

public final class JoinSuccessTask implements Runnable {
    public final EventHandler handler;
    public final int uid;
    public final String channel;

    public JoinSuccessTask(EventHandler handler, int uid, String channel) {
        this.handler = handler;
        this.uid = uid;
        this.channel = channel;
    }

    @Override
    public final void run() {
        // Masking to the low 32 bits turns a negative int into its unsigned value; for example, -1
        // becomes 4294967295.
        long uid = ((long) this.uid) & 4294967295L;
        LogHelperKt.logValue("Voice", uid + " self joined ");
        // TextUtils.equals treats two nulls as equal; a join for any channel other than the one
        // joinChannel last stored skips the callback.
        if (TextUtils.equals(this.channel, this.handler.mapper.channelName)) {
            ValueCallback<Long> valueCallback = this.handler.mapper.joinTimeCallback;
            if (valueCallback != null) {
                valueCallback.call(uid);
            }
        }
        RtcEngine engine = this.handler.mapper.engine;
        if (engine != null) {
            // Replaces the empty call_id that joinChannel wrote just after joining.
            this.handler.mapper.callExtras.put("call_id", engine.getCallId());
        }
    }
}
