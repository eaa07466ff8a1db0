/*
 * Packages a user-info fetch as a suspend lambda, so it fits wherever a suspend () ->
 * IResult<UserInfo> is expected.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.IResult

class GetUserInfoContinuation(
    private val viewModel: PartyUserDetailModel,
    private val userId: String,
    private val source: String,
) : suspend () -> IResult<UserInfo> {
    override suspend operator fun invoke() = viewModel.service.getUserInfo(userId, source = source)
}
