/*
 * Casts its argument to ReOpenInfo and stores it in the chat model's reOpenInfo.
 */
package party.viewmodel

import com.sylabex.party.entity.ReOpenInfo

internal class ReOpenInfoHandler(
    private val owner: PartyChatModel,
) : (Any) -> Unit {
    override fun invoke(reOpenInfo: Any) {
        owner.reOpenInfo.value = reOpenInfo as ReOpenInfo
    }
}
