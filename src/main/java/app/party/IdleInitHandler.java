package app.party;

import android.os.MessageQueue;

import app.core2.ThreadUtils;
import app.ui4.IdleTask;

/**
 * Schedules a background task once the message queue becomes idle, then unregisters itself.
 */
public final class IdleInitHandler implements MessageQueue.IdleHandler {
    @Override
    public final boolean queueIdle() {
        ThreadUtils.Dispatcher.runOnBackground(new IdleTask(2));
        return false;
    }
}
