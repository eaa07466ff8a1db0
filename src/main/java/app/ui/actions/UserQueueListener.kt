/*
 * Callbacks for a queue of users: pass and like, each with the users left, and empty.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.entity.UserInfo

interface UserQueueListener {
    fun onUserPassed(user: UserInfo, remainingUsers: List<UserInfo>)
    fun onUserLiked(user: UserInfo, remainingUsers: List<UserInfo>)
    fun onQueueEmpty()
}
