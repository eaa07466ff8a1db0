/*
 * Callback that stores each charisma counter update in the chat model's charismaCounter, replacing
 * the previous value.
 */
package party.viewmodel

import com.sylabex.party.message.handler.CharismaCounterInfo

class CharismaCounterConsumer(
    val chatViewModel: PartyChatModel
) : (CharismaCounterInfo) -> Unit {
    override fun invoke(info: CharismaCounterInfo) {
        chatViewModel.charismaCounter.setValue(info)
    }
}
