/*
 * Routes a fetched setting into saveSettingLive on the user's own profile and into settingLive
 * otherwise. LiveData.setValue must be called on the main thread.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.entity.OtherSettingResult

class OtherSettingResultHandler(
    val isMyProfile: Boolean,
    val viewModel: TagsViewModel
): (OtherSettingResult) -> Unit {
    override fun invoke(results: OtherSettingResult) {
        if (isMyProfile) {
            viewModel.saveSettingLive.setValue(results)
        } else {
            viewModel.settingLive.setValue(results)
        }
    }
}
