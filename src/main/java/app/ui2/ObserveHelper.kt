package app.ui2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * observe in the static form: body gets each value of liveData while owner's lifecycle lasts.
 */
object ObserveHelper {
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) {
        liveData.observe(owner, Observer { t -> body(t) })
    }
}
