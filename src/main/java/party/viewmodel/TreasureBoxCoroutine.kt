/*
 * Sends the treasure box settlement parameters to the chat model's service and returns the opened
 * box info.
 */
package party.viewmodel

import com.sylabex.party.entity.OpenTreasureBoxInfo

suspend fun settleTreasureBox(viewModel: PartyChatModel, params: HashMap<String, Any?>): MutableResData<OpenTreasureBoxInfo> {
    val result = viewModel.service.settleTreasureBox(params)
    return result
}
