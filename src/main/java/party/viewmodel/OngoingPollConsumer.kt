/*
 * Callback that publishes each ongoing poll info it receives to the chat model's pollInfo.
 */
package party.viewmodel

import com.sylabex.party.redpacket.OngoingPollInfo

class OngoingPollConsumer(val viewModel: PartyChatModel) : (OngoingPollInfo) -> Unit {

    override fun invoke(info: OngoingPollInfo) {
        viewModel.pollInfo.setValue(info)
    }
}
