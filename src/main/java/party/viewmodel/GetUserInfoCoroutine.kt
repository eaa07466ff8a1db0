/*
 * Fetches one user's profile for a given region and language through the user model's service and
 * returns the typed result unchanged.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

class GetUserInfoCoroutine(
    private val model: PartyUserModel,
    private val uid: String,
    private val region: String,
    private val language: String
) {
    suspend fun run(): IResult<UserInfo> {
        return this.model.service.getUserInfo(this.uid, this.region, this.language)
    }
}
