/*
 * A function object that returns a new Handler on the main looper each time it is invoked.
 */
package app.ad.inject

import android.os.Handler
import android.os.Looper

object MainHandlerFactory : () -> Handler {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
