package app.text2

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes [liveData] for as long as [owner] is alive and hands each value to [block]
 * (a lambda or a handler object such as NetworkErrorToast).
 */
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, block: (T) -> Any?) {
    liveData.observe(owner, Observer { block(it) })
}

/** The same, with the receiver as the lifecycle owner. */
@JvmName("observeWith")
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Any?) = observe(this, liveData, block)
