/*
 * When a remote user goes offline, fires the mapper's onErrorCallback if set and logs the uid.
 */
package voiceengine;

import app.listeners.Callback;
import app.util3.LogHelperKt;

public final class UserOfflineTask implements Runnable {
    public final EventHandler handler;
    public final int uid;

    public UserOfflineTask(EventHandler handler, int uid) {
        this.handler = handler;
        this.uid = uid;
    }

    @Override
    public final void run() {
        Callback onErrorCallback = this.handler.mapper.onErrorCallback;
        if (onErrorCallback != null) {
            onErrorCallback.call();
        }
        LogHelperKt.logValue("Voice", "user offline:" + this.uid);
        // A non-zero uid counts as a disconnected remote report (quality 6 both ways), which
        // raises the remote counter from 0 to 1 at most.
        if (this.uid != 0) {
            RtcEngineMapper.handlePoorNetwork(handler.mapper, 6, 6, false);
        }
    }
}
