package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Observes [liveData] for as long as the fragment's view lives, handing each value to [block]. */
fun <T> Fragment.observeViewLifecycle(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner) { block(it) }
}
