/*
 * Calls RtcEngine.destroy when run; RtcEngineMapper.destroy queues it through
 * ThreadUtils.Dispatcher.execute.
 */
package voiceengine;

import io.agora.rtc.RtcEngine;

public final class DestroyEngineTask implements Runnable {
    @Override
    public final void run() {
        RtcEngine.destroy();
    }
}
