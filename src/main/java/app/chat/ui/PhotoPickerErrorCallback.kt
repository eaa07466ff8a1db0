package app.chat.ui

import app.dispatch2.ToastUtils
import com.sylabex.ofo.business.chat.OfoConversationFragment

/**
 * The chat photo pick's failure (no system photo picker on the device): the user is told, nothing
 * is sent.
 */
class PhotoPickerErrorCallback(
    private val chatFragment: OfoConversationFragment,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.show(chatFragment.context, "Pick photo error")
    }
}
