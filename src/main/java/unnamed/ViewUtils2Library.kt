package unnamed

import android.view.translation.ViewTranslationCallback
import app.dispatch2.e0_2

/**
 * The library-internal helpers of the R8 bin [ViewUtils2] (a library's time check, the view translation
 * callback and a library's class map), which no app code calls; split off from it, stays out of the
 * build.
 */
object ViewUtils2Library {
    /**
     * Inclusive bound: true when b equals a.e() too.
     */
    fun isAtOrAfter(a: z.d_2, b: Long): Boolean = b >= a.e()

    fun getTranslationCallback(): ViewTranslationCallback = e0_2.a

    fun singletonMap(key: Class<*>, value: ig.a_2): HashMap<Class<*>, ig.a_2> {
        val map = HashMap<Class<*>, ig.a_2>()
        map.put(key, value)
        return map
    }
}
