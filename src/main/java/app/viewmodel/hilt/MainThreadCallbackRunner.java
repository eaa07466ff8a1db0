/*
 * Holds a set of runnables and runs each of them when dispatchCallbacks is called on the main
 * thread.
 */
package app.viewmodel.hilt;

import android.os.Looper;

import bv.MainThreadRunnable;
import app.layout.MiscUtils;
import app.di.ThreadCallback;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadCallbackRunner implements ThreadCallback {
    public final HashSet<MainThreadRunnable> callbacks;

    public MainThreadCallbackRunner() {
        this.callbacks =  new HashSet<>();
    }

    public final void dispatchCallbacks() {
        // The main thread is looked up once and cached in a shared field for later checks.
        if (MiscUtils.mainThread == null) {
            MiscUtils.mainThread = Looper.getMainLooper().getThread();
        }
        if (!(Thread.currentThread() == MiscUtils.mainThread)) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        // A HashSet keeps one entry per equal runnable and has no fixed order, so callbacks run in
        // no set order.
        Iterator<MainThreadRunnable> iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().run();
        }
    }
}
