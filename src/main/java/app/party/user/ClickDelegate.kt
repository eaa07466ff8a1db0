package app.party.user

import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Holds only the listener, so MomentUserAdapter shares one instance across all its rows.
 */
class ClickDelegate(val listener: BlockUserListener) {
    /** A user click goes to the listener with the given type. */
    fun onUserClick(item: UserInfo, type: String) = listener.onItemClick(item, type)
}
