/*
 * Answers a join-group confirmation for the current party room. Confirming sends acceptJoinGroup
 * for the room id unless the room is already marked in_group. Its result goes to
 * OpenMemberTasksAction and a LitNetError goes to ShowRequestErrorToast. Cancelling sends
 * rejectJoinGroup, discards the result through NoOpCallback and reports errors through
 * ShowNetErrorToast. Both requests run on GlobalScope, so they are not tied to the dialog's
 * lifecycle.
 */
package party.chat.handler

import app.base.third.ConfirmDialogFragment
import app.network.ApiService
import com.sylabex.ofo.network.IResult
import app.network.launchInScope
import party.PartyApi
import app.party.PartySession
import kotlinx.coroutines.GlobalScope

internal class AdminConfirmListener(
    private val session: PartySession
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        if (session.room.in_group) {
            return
        }

        launchInScope(GlobalScope,
            { sureGroupCoroutine(session) },
            OpenMemberTasksAction,
            ShowRequestErrorToast
        )
    }

    override fun onCancel() {
        launchInScope(GlobalScope,
            { cancelGroupCoroutine(session) },
            NoOpCallback,
            ShowNetErrorToast
        )
    }

    suspend fun sureGroupCoroutine(session: PartySession): IResult<Any> {
        val apiService = ApiService.api.create(PartyApi::class.java)
        return apiService.acceptJoinGroup(session.room.id)
    }

    suspend fun cancelGroupCoroutine(session: PartySession): IResult<Any> {
        val apiService = ApiService.api.create(PartyApi::class.java)
        return apiService.rejectJoinGroup(session.room.id)
    }
}
