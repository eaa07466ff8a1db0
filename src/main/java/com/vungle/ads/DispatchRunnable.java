/*
 * Runnable that picks its action by kind: 0 passes arg, cast to t_2, to t_2.a.d; any other kind
 * casts arg to CountDownLatch and counts it down.
 */
package com.vungle.ads;

import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable extends Object implements Runnable {
    public final Object arg;

    public final int kind;

    public DispatchRunnable(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                t_2.a.d((t_2) this.arg);
                return;
            default:
                ((CountDownLatch) this.arg).countDown();
        }
    }
}
