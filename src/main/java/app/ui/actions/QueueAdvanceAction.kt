/*
 * Drops the head of the dialog's user list and shows the next user, animating and notifying the
 * listener in slide mode or binding directly otherwise. It then refreshes users once two or fewer
 * remain, including when the list is empty.
 */
package app.ui.actions

class QueueAdvanceAction(val fragment: UserInfoDialog) : () -> Unit {
    override fun invoke() {
        val fragment = fragment
        fragment.userList.takeIf {it.isNotEmpty()}?.removeFirst()
        if (fragment.userList.isNotEmpty()) {
            if (fragment.isSlideMode()) {
                fragment.animateScaleIn(true)
                fragment.dismissCallback?.onUserLiked(fragment.userList[0], fragment.userList)
            } else {
                fragment.bindUserInfo(fragment.userList[0])
            }
        }
        if (fragment.userList.size <= 2) {
            fragment.getFriendViewModel().refreshUsers()
        }
    }
}
