package app.click

import com.sylabex.party.entity.InviteList

/**
 * Errors from getInviteFriendsList are not caught here and reach the caller.
 */
suspend fun WebShareViewModel.inviteListCoroutine(keyword: String): InviteList {
    return service.getInviteFriendsList(keyword)
}
