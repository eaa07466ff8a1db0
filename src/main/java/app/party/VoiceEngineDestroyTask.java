/*
 * Destroys the global RtcEngine; VoiceEngineHolder.destroy schedules it on a background thread.
 */
package app.party;

import io.agora.rtc.RtcEngine;

public final class VoiceEngineDestroyTask implements Runnable {
    @Override
    public final void run() {
        RtcEngine.destroy();
    }
}
