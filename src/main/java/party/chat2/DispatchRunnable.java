/*
 * Wraps one RTM message so that PartyMessageHelper.dispatchMessage can be queued and run later,
 * for example on another thread.
 */
package party.chat2;

import app.party.chat.RtmMessageWrapper;
import app.util.PartyMessageHelper;

public final class DispatchRunnable implements Runnable {
    public final RtmMessageWrapper message;

    public DispatchRunnable(RtmMessageWrapper rtmMessageWrapper) {
        this.message = rtmMessageWrapper;
    }

    @Override
    public final void run() {
        PartyMessageHelper.dispatchMessage(this.message);
    }
}
