/*
 * Follows or unfollows one user through the detail model's service, chosen by the follow flag, and
 * returns the untyped result.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

class FollowUserCoroutine(
    private val follow: Boolean,
    private val model: PartyUserDetailModel,
    private val info: UserInfo,
    private val remark: String
) {
    suspend fun run(): IResult<*> {
        return if (this.follow) {
            // Only the user's virtual_uid is sent, not the whole UserInfo.
            this.model.service.followUser(this.info.virtual_uid, this.remark)
        } else {
            this.model.service.unfollowUser(this.info.virtual_uid, this.remark)
        }
    }
}
