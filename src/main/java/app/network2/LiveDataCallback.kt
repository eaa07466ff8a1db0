/*
 * Posts data to liveData when one is set; otherwise it passes data to callback, which requires
 * non-null data.
 */
package app.network2

import androidx.lifecycle.MutableLiveData

class LiveDataCallback(
    val liveData: MutableLiveData<Any?>?,
    val callback: Function1<Any?, Unit>?,
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        liveData?.setValue(data) ?: callback?.let {
            it(data!!)
        }
    }
}
