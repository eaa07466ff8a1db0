/*
 * Main-thread task for remote video state changes; it keeps only the state, not the uid, and acts
 * only when the state is 2.
 */
package voiceengine;

public final class RemoteVideoStateTask implements Runnable {
    public final EventHandler handler;
    public final int state;

    public RemoteVideoStateTask(EventHandler handler, int state, int uid) {
        this.handler = handler;
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.state == 2) {
            this.handler.mapper.getClass();
        }
    }
}
