/*
 * Calls ActivityHolder.getCurrentBaseActivity when run and discards the result.
 */
package party.chat2;

import com.sylabex.ActivityHolder;

public final class InitRunnable implements Runnable {

    @Override
    public final void run() {
        ActivityHolder.getCurrentBaseActivity();
    }
}
