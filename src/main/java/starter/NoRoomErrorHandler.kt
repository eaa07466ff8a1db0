/*
 * Network-error callback that ignores the error details and shows a no-rooms message.
 */
package starter

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.network.LitNetError

object NoRoomErrorHandler : (LitNetError) -> Unit {

    override fun invoke(error: LitNetError) {
        ImageUrlUtils.showMessage("No rooms available.", 0, 7)
    }
}
