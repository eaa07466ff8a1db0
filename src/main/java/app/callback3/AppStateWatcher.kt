/*
 * Relays lifecycle starts and stops to registered Callback listeners and ignores every other
 * lifecycle event. Listeners sit in a CopyOnWriteArrayList, so each loop runs over a snapshot and
 * a callback may add or remove listeners while it runs.
 */
package app.callback3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList
import callback.Callback

/**
 * onStart 时通知所有监听器 [Callback.onConfirm]，onStop 时通知 [Callback.onCancel].
 */
class AppStateWatcher : DefaultLifecycleObserver {

    val listeners = CopyOnWriteArrayList<Callback>()

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        for (cb in listeners) cb.onConfirm()
    }

    override fun onStop(owner: LifecycleOwner) {
        for (cb in listeners) cb.onCancel()
    }

}
