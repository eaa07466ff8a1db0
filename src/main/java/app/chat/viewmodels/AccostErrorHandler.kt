/*
 * Error callback for an accost request. It shows the error message, if there is one, through
 * ImageUrlUtils.showMessage: code -9999 gets the network icon and any other code the normal icon.
 * It then posts an AccostResultBean that carries only the error code.
 */
package app.chat.viewmodels

import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.AccostResultBean
import com.sylabex.ofo.network.LitNetError
import app.ui2.ImageUrlUtils

class AccostErrorHandler(private val model: ConversationModel) : (LitNetError) -> Unit {
    override operator fun invoke(litNetError: LitNetError) {
        val message = litNetError.message
        if (message != null) {
            ImageUrlUtils.showMessage(
                message,
                if (litNetError.code ==  -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                6
            )
        }
        // Posted even when the message is null, so observers always learn of the failure.
        model.accostResultLiveData.postValue(
            AccostResultBean(code = litNetError.code)
        )
    }
}
