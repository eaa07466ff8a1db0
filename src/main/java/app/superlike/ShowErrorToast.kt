package app.superlike

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

object ShowErrorToast : Function1<LitNetError, Unit> {
    /** The object under the name the Java-style call sites read. */
    val INSTANCE get() = this


    override fun invoke(error: LitNetError) {
        // An error with no message ends here, and no toast is shown.
        val message = error.message ?: return
        ImageUrlUtils.showMessage(message)
    }
}
