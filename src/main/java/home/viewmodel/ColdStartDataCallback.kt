/*
 * On cold-start success, copies the accident_leave_recall field into rejoinInviteLive on the main
 * home view model.
 */
package home.viewmodel

import com.sylabex.party.entity.ColdStartData

class ColdStartDataCallback(
    private val viewModel: MainHomeViewModel
) : (ColdStartData) -> Unit {

    override fun invoke(p1: ColdStartData) {
        viewModel.rejoinInviteLive.value =
            p1.accident_leave_recall
    }
}
