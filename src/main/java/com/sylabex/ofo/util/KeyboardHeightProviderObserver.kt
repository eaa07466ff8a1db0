/*
 * Dismisses the given KeyboardHeightProvider when the lifecycle it is registered on reaches
 * ON_DESTROY.
 */
package com.sylabex.ofo.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class KeyboardHeightProviderObserver(private val popupWindow: KeyboardHeightProvider) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        popupWindow.dismiss()
    }

}
