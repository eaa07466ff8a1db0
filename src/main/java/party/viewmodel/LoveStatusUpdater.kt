/*
 * Publishes the response's status list as a new mutable list on the love-status model.
 */
package party.viewmodel

import com.sylabex.party.entity.LoveStatusInfo

class LoveStatusUpdater(
    private val viewModel: LoveStatusViewModel
) : (LoveStatusInfo) -> Unit {
    override fun invoke(info: LoveStatusInfo) {
        viewModel.loveStatusList.setValue(info.status_list.toMutableList())
    }
}
