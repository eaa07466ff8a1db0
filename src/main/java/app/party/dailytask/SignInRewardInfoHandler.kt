/*
 * Writes received sign-in reward info straight into the view model's dailyTaskSignInReward, using
 * setValue rather than postValue.
 */
package app.party.dailytask

import com.sylabex.party.entity.DailyTaskSignInRewardInfo

internal class SignInRewardInfoHandler(
    private val viewModel: PartyDailyTasksViewModel
) : (DailyTaskSignInRewardInfo) -> Unit {
    override fun invoke(info: DailyTaskSignInRewardInfo) {
        this.viewModel.dailyTaskSignInReward.setValue(info)
    }
}
