/*
 * A Runnable that takes the manager's floating view out of its remembered parent layout, if the
 * view is still attached, and then drops the manager's reference to it. It reads and writes the
 * manager's fields directly, so it must run on the main thread.
 */
package app.floating;

import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

import view.ViewPropertyRegistry;
import ui.view.ViewPropertyState;

public final class DetachFloatingTask implements Runnable {
    public final FloatingViewManager manager;

    public DetachFloatingTask(FloatingViewManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FloatingViewManager instance = this.manager;
        View view = instance.floatingView;
        if (view == null) {
            return;
        }
        WeakHashMap<View, ViewPropertyState> weakHashMap = ViewPropertyRegistry.states;
        if (view.isAttachedToWindow()) {
            ViewGroup parentLayout = instance.parentLayout;
            if (parentLayout != null) {
                try {
                    parentLayout.removeView(instance.floatingView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The reference is cleared even when removal was skipped or threw, so the next show call
        // builds a new view.
        instance.floatingView = null;
    }
}
