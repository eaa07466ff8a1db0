package app.chat.ui

import com.sylabex.ofo.business.chat.OfoConversationActivity
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

class UnreadCountCallback(private val activity: OfoConversationActivity) : IRongCoreCallback.ResultCallback<Int?>() {
    override fun onSuccess(unreadCount: Int?) {
        OfoConversationActivity.reportEnterIm(activity, unreadCount)
    }

    /**
     * Errors still report entry, using 0 unread, so reportEnterIm runs on both outcomes.
     */
    override fun onError(code: IRongCoreEnum.CoreErrorCode?) {
        OfoConversationActivity.reportEnterIm(activity, 0)
    }
}
