/*
 * Wraps a follow or unfollow request for one user as a suspend function object that calls the
 * model's service when run.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

class FollowUserTask(
    private val follow: Boolean,
    private val model: PartyUserModel,
    private val userInfo: UserInfo,
    private val source:String
) : suspend () -> Any? {
    /**
     * The last argument is dropped; only the first four are kept.
     */
    constructor(follow: Boolean, model: PartyUserModel, userInfo: UserInfo, source:String, continuation: Any?) : this(follow, model, userInfo, source)

    /**
     * True calls followUser, false unfollowUser; both get the user's virtual_uid and the same
     * source.
     */
    override suspend operator fun invoke() = if (follow) {
        model.service.followUser(userInfo.virtual_uid,source)
    } else {
        model.service.unfollowUser(userInfo.virtual_uid,source)
    }
}
