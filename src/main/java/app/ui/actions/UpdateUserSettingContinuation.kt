package app.ui.actions

import com.sylabex.ofo.network.IResult

// Suspend block that sends the aptitude tags and their on/off switch to the user service.
class UpdateUserSettingContinuation(
    private val aptitudeTags: ArrayList<String>,
    private val enabled: Boolean,
    private val viewModel: TagsViewModel
) : suspend () -> IResult<Any> {
    /**
     * Both keys go in one map, so tags and switch are updated in a single call.
     */
    override suspend fun invoke(): IResult<Any> {
        return viewModel.userService.updateUserSetting(hashMapOf<String, Any>(
            Pair("aptitude_tag", aptitudeTags), Pair("on_or_off_aptitude", enabled)
        ))
    }
}
