/*
 * Dismisses the given keyboard popup when the observed lifecycle reaches destroy, so that it does
 * not outlive its owner.
 */
package app.util3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class PopupDismissObserver(val popupWindow: KeyboardPopupWindow): LifecycleObserver{

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        popupWindow.dismiss()
    }

}
