package app.party.user

import com.sylabex.ofo.business.login.entity.UserInfo

interface BlockUserListener {
    /**
     * Callers that omit type pass "click", so implementers must handle that value.
     */
    fun onItemClick(item: UserInfo, type: String = "click")

    /** onItemClick with the default type, for callers that hold the listener as a plain value. */
    object ClickDispatcher {
        @JvmStatic
        fun dispatchClick(listener: BlockUserListener, item: UserInfo) = listener.onItemClick(item)
    }
}
