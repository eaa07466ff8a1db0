/*
 * Completes an AI group id fetch by tagging the result with the viewed user and publishing it.
 */
package app.timeline.user

import com.sylabex.ofo.business.login.entity.AiGroupIdBean
import com.sylabex.ofo.business.login.entity.UserInfo

class AiGroupIdHandler(
    private val viewModel: UserViewModel,
    private val info: UserInfo
) : (AiGroupIdBean) -> Unit {
    override operator fun invoke(res: AiGroupIdBean) {
        // Filled in before the LiveData write so observers get the bean with the user attached.
        res.other_user_info = info
        viewModel.aiGroupIdLiveData.value = res
    }
}
