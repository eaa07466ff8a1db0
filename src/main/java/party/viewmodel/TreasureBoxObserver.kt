/*
 * Publishes each received opened treasure box info into the owner's treasureBox.
 */
package party.viewmodel

import com.sylabex.party.entity.OpenTreasureBoxInfo

class TreasureBoxObserver(val owner: PartyChatModel) : Function1<OpenTreasureBoxInfo, Unit> {
    override fun invoke(it: OpenTreasureBoxInfo) {
        owner.treasureBox.setValue(it)
    }
}
