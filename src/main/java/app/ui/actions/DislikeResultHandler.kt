/*
 * Drops the front user from the dialog's queue and shows the next one, animated in slide mode and
 * rebound in place otherwise. It then asks for more users once two or fewer remain. For example,
 * with three users one is removed, the next is shown and a refresh is requested.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.entity.DislikeResult

class DislikeResultHandler(private val fragment: UserInfoDialog) : (DislikeResult) -> Unit {
    override fun invoke(result: DislikeResult) {
        val userList = fragment.userList
        if (userList.isNotEmpty()) {
            userList.removeAt(0)
        }
        if (fragment.userList.isNotEmpty()) {
            if (fragment.isSlideMode()) {
                fragment.animateScaleIn(false)
                fragment.dismissCallback?.onUserPassed(fragment.userList[0], fragment.userList)
            } else {
                fragment.bindUserInfo(fragment.userList[0])
            }
        }
        // Load more users when the queue is running low
        if (fragment.userList.size <= 2) {
            fragment.getFriendViewModel().refreshUsers()
        }
    }
}
