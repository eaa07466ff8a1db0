/*
 * Supplies the suspend call that fetches the group id for info.user_id, typed as a function
 * returning IResult<AiGroupIdBean>.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.network.IResult

class PetGroupIdLambda(
    private val viewModel: UserViewModel,
    private val info: UserInfo
) : suspend () -> IResult<AiGroupIdBean> {
    /**
     * The third argument is accepted and ignored; the result matches the primary constructor.
     */
    constructor(viewModel: UserViewModel, info: UserInfo, continuation: Any?) : this(viewModel, info)

    override suspend operator fun invoke() =
        viewModel.userService.getGroupId(info.user_id)
}
