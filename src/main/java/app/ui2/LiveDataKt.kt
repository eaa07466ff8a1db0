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
 * The same with the owner passed first, as the screens call it; [body] may also be a handler
 * object (a function type such as TypedResultHandler).
 */
@Suppress("UNCHECKED_CAST")
@JvmName("observeFor")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<out T?>, body: (T) -> Any?) {
    (liveData as LiveData<T?>).observe(owner, Observer { t -> body(t as T) })
}
