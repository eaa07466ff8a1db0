/*
 * On every list-view load request, whatever isRefresh says, fetches calculator info for the
 * dialog's party room and hands the result to CharismaCounterConsumer on the dialog's
 * PartyChatModel.
 */
package app.charisma

import app.party.PartySession

import com.sylabex.ofo.business.components.OfoListView

import party.viewmodel.CharismaCounterConsumer
import party.viewmodel.FetchCalculatorInfo
import party.viewmodel.PartyChatModel

class RankListLoadListener(private val fragment: CharismaCounterDialog) : OfoListView.OnLoadDataListener {

    override fun onLoadData(isRefresh: Boolean) {
        val partyChatModel: PartyChatModel = fragment.counterViewModel
        // The dialog's partySession must be set before the first load request.
        val session: PartySession = fragment.partySession
        val targetUserId: String = session.room.id
        partyChatModel.launchWithResult(FetchCalculatorInfo(partyChatModel, targetUserId, null), CharismaCounterConsumer(partyChatModel), null)
    }
}
