/*
 * Main-thread task for EventHandler.onError. Only error code 1 reaches the mapper's
 * onErrorCallback and the log; every other code is dropped.
 */
package voiceengine;

import java.util.ArrayList;

import app.listeners.Callback;
import app.util3.LogHelperKt;

public final class JoinErrorTask implements Runnable {
    public final EventHandler handler;
    public final int code;

    public JoinErrorTask(EventHandler handler, int code) {
        this.handler = handler;
        this.code = code;
    }

    @Override
    public final void run() {
        // The list is new and so empty, so after this block it holds exactly 1; for example, code
        // 17 returns at the contains check while code 1 continues.
        ArrayList arrayList = new ArrayList();
        if (arrayList.isEmpty()) {
            arrayList.add(Integer.valueOf(1));
        }
        if (!arrayList.contains(Integer.valueOf(this.code))) {
            return;
        }
        Callback callback = this.handler.mapper.onErrorCallback;
        if (callback != null) {
            callback.call();
        }
        LogHelperKt.logValue("Voice", "join error:" + this.code);
    }
}
