/*
 * Runs as a suspend block that replays the register activity's card swipes. Each entry in
 * visitedSteps is sent through like, and each entry in skippedSteps is logged through
 * logPictureView. Each list is cleared after it has been sent.
 */
package app.login.register

import android.util.Log
import home.viewmodel.OfoHomeModel
import kotlinx.coroutines.CoroutineScope

class SendRequestContinuation(
    val fragment: StepPictureSingleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getRegisterActivity()?.visitedSteps?.forEach {
            Log.d("划卡测试", "喜欢 ${it.userInfo.nickname}")
            // picNum falls back to 1 when the user info has no photo list.
            fragment.registerViewModel.like(
                picRank = 0, info = it.userInfo,
                source = "register", tab = "",
                picNum = it.userInfo?.photos?.size ?: 1
            )
        }
        // Clearing after each loop stops the same cards from being sent again on a later run; with
        // no activity, both loops and both clears are skipped.
        fragment.getRegisterActivity()?.visitedSteps?.clear()

        fragment.getRegisterActivity()?.skippedSteps?.forEach {
            Log.d("划卡测试", "不喜欢 ${it.userInfo.nickname}")
            fragment.registerViewModel.logPictureView(0, it.userInfo, "", null, 1)
        }
        fragment.getRegisterActivity()?.skippedSteps?.clear()
    }
}
