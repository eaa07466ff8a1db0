package app.ui.actions

// Suspend block that sends the aptitude tags and their on/off switch to the user service.
class UpdateUserSettingContinuation(
    private val aptitudeTags: ArrayList<String>,
    private val enabled: Boolean,
    private val viewModel: TagsViewModel
) {
    /**
     * Both keys go in one map, so tags and switch are updated in a single call.
     */
    suspend operator fun invoke(): Any? {
        return viewModel.userService.updateUserSettingKt(hashMapOf(
            Pair("aptitude_tag", aptitudeTags), Pair("on_or_off_aptitude", enabled)
        ))
    }
}
