/*
 * Main-thread task for remote audio state changes; it carries only the reason code, and a reason
 * of 0 does nothing.
 */
package voiceengine;

public final class RemoteAudioStateTask implements Runnable {
    public final EventHandler handler;
    public final int reason;

    public RemoteAudioStateTask(EventHandler handler, int reason) {
        this.handler = handler;
        this.reason = reason;
    }

    @Override
    public final void run() {
        if (this.reason != 0) {
            this.handler.mapper.getClass();
        }
    }
}
