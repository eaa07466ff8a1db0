/*
 * Asks the view model's user service for the "aptitude" setting and returns its IResult as is.
 */
package app.ui.actions

suspend fun OtherSettingContinuation(viewModel: TagsViewModel): com.sylabex.ofo.network.IResult<com.sylabex.ofo.business.login.entity.OtherSettingResult> {
    val api = viewModel.userService
    return api.getOtherSetting(
        mapOf("setting_type" to "aptitude")
    )
}
