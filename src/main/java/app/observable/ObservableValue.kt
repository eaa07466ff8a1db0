package app.observable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A value that lifecycle owners observe (a MutableLiveData); the view models' result holders
 * such as TypedResultHandler extend it. An observer hears only the values set after it
 * subscribed: a result is an event, not replayed to the next screen that observes it.
 */
open class ObservableValue<T> : MutableLiveData<T>() {
    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    private fun sinceNow(observer: Observer<in T>): Observer<T> {
        val start = version
        return Observer<T> { if (version > start) observer.onChanged(it) }.also { wrappers[observer] = it }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, sinceNow(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(sinceNow(observer))

    /** Takes the caller's observer, or the wrapper itself when the owner's end removes it. */
    override fun removeObserver(observer: Observer<in T>) {
        wrappers.entries.removeAll { it.value === observer }
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
    }
}
