package common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui2.ImageUrlUtils
import app.ui2.ObserveHelper

/**
 * Image URL and toast helpers under the class name that the home card listeners qualify them with.
 */
object CommonUtils {
    /** A full URL stays as it is; a key becomes its CDN URL. */
    fun getImageUrl(path: String): String = ImageUrlUtils.resolve(path)

    /** mask is the default-argument mask that compiled calls pass last, and is not read. */
    fun showToast(msg: String?, iconRes: Int = 0, mask: Int = 0) {
        ImageUrlUtils.showToast(msg, iconRes)
    }

    /** ObserveHelper.observe in the form the friend search calls. */
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) = ObserveHelper.observe(owner, liveData, body)
}
