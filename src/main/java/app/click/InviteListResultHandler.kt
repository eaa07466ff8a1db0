/*
 * Takes a loaded invite list, resets invite_time to 0 on every friend and real friend, then
 * publishes it through the view model's inviteList.
 */
package app.click

import com.sylabex.party.entity.InviteList

class InviteListResultHandler(val viewModel: WebShareViewModel) : (InviteList)-> Unit {
    override fun invoke(ret: InviteList) {
        viewModel.inviteList.also {
            ret.friends.forEach {
                it.invite_time = 0
            }
            ret.real_friends.forEach {
                it.invite_time = 0
            }
        }.setValue(ret)
    }
}
