package app.ui.actions

import app.timeline.user.UserDetailModel

/**
 * Drops the current user and shows the next. Slide mode animates and notifies, otherwise the next
 * user is bound directly.
 */
class QueueAdvanceAction(val fragment: PictureCloseDialog) : () -> Unit {
    override fun invoke() {
        val fragment = fragment
        fragment.userList.takeIf {it.isNotEmpty()}?.removeFirst()
        if (fragment.userList.isNotEmpty()) {
            if (fragment.isSlideMode) {
                PictureCloseDialog.animateScaleIn(fragment, true)
                fragment.dismissCallback?.onUserLiked(fragment.userList[0], fragment.userList)
            } else {
                PictureCloseDialog.bindUserInfo(fragment, fragment.userList[0])
            }
        }
        // Requests more users once two or fewer remain, zero included.
        if (fragment.userList.size <= 2) {
            UserDetailModel.refreshUsers(fragment.friendViewModel)
        }
    }
}
