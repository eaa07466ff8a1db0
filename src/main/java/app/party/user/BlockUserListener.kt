package app.party.user

import com.sylabex.ofo.business.login.entity.UserInfo

interface BlockUserListener {
    /**
     * Callers that omit type pass "click", so implementers must handle that value.
     */
    fun onItemClick(item: UserInfo, type: String = "click")
}
