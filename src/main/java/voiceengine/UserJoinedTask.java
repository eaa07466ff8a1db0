/*
 * When a remote user joins, logs the uid as unsigned, posts an OtherJoinEvent on the default
 * EventBus, then calls the mapper's onJoinedCallback if one is set.
 */
package voiceengine;

import app.listeners.Callback;
import app.util3.LogHelperKt;

public final class UserJoinedTask implements Runnable {
    public final EventHandler handler;
    public final int uid;

    public UserJoinedTask(EventHandler handler, int uid) {
        this.handler = handler;
        this.uid = uid;
    }

    @Override
    public final void run() {
        // Masking keeps a negative int uid from being logged with a minus sign.
        LogHelperKt.logValue("Voice", (((long) this.uid) & 4294967295L) + " joined ");
        org.greenrobot.eventbus.EventBus.getDefault().post(new OtherJoinEvent());
        Callback callback = this.handler.mapper.onJoinedCallback;
        if (callback != null) {
            callback.call();
        }
    }
}
