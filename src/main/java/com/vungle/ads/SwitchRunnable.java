/*
 * Runnable dispatching on kind: 0 passes arg to l0_2.b.a, 1 to b_2.a.c, 2 to e_2.h, and every
 * other value treats arg as a ValueAnimator for RollingTextView.a. arg must have the type its kind
 * expects, or the cast throws ClassCastException.
 */
package com.vungle.ads;

import android.animation.ValueAnimator;

import com.vungle.ads.internal.b_2;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class SwitchRunnable extends Object implements Runnable {
    public final Object arg;

    public final int kind;

    public SwitchRunnable(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                l0_2.b.a((l0_2) this.arg);
                return;
            case 1:
                b_2.a.c((com.vungle.ads.internal.b_2) this.arg);
                return;
            case 2:
                com.vungle.ads.internal.presenter.e_2.h((com.vungle.ads.internal.presenter.e_2) this.arg);
                return;
            default:
                RollingTextView.a((ValueAnimator) this.arg);
                return;
        }
    }
}
