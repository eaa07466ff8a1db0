/*
 * Confirm callback that turns the counter off. On confirm it sends switch "0" with time_choice 0
 * for the dialog's room and posts the response to switchResult; cancel does nothing.
 */
package app.charisma

import app.base.third.ConfirmDialogFragment

class SwitchCounterClickListener(
    private val fragment: CharismaCounterDialog
) : ConfirmDialogFragment.DialogCallback {

    override fun onConfirm() {
        val viewModel = fragment.charismaViewModel
        val party = fragment.partySession.room.id
        val params = hashMapOf<String, Any>(
            ("party_id" to party), ("switch" to "0")
        )
        params["time_choice"] = 0
        viewModel.launchWithResult(
            {
                switchCounter(viewModel, params) // 调用挂起函数
            },
            SwitchResultHandler(viewModel),
            null
        )
    }

    override fun onCancel() = Unit
}
