package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * The observer is tied to this owner's lifecycle and is removed when it is destroyed.
 */
inline fun <T, L : LiveData<T>> LifecycleOwner.observe(
    liveData: L,
    crossinline body: (t: T) -> Unit
) {
    liveData.observe(
        this,
        Observer { t ->
            body(t)
        }
    )
}

/**
 * The same observation in the form that names the owner first: observe(owner, liveData) { ... }.
 */
inline fun <T> observe(
    owner: LifecycleOwner,
    liveData: LiveData<T>,
    crossinline body: (t: T) -> Unit
) {
    owner.observe(liveData, body)
}
