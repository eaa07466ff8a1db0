/*
 * Keeps a party member list in step with users leaving the RTM channel. On construction it adds
 * its listener to the current room's channel listener, and onCleared removes it again. If there is
 * no room at construction, no listener is added. When another user leaves, that user's entry is
 * removed from membersResult.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMember
import io.agora.rtm.RtmChannelMember
import app.network2.BaseViewModel
import mi.ChannelMemberListener
import mi.PartyRtmManager
import party.PartyApi

class PartySwitchListModel(val service: PartyApi) : BaseViewModel() {
    val membersResult = MutableLiveData<ListResult<PartyMember>>()
    var pageIndex = 0
    val memberLeftListener = MemberLeftListener()

    init {
        PartyRtmManager.getInstance().partyRtmRoom?.let {
            it.channelListener.memberListeners.add(memberLeftListener)
        }
    }

    override fun onCleared() {
        super.onCleared()
        PartyRtmManager.getInstance().partyRtmRoom?.let {
            it.channelListener.memberListeners.remove(memberLeftListener)
        }
    }

    inner class MemberLeftListener : ChannelMemberListener {
        override fun onMemberLeft(member: RtmChannelMember?) {
            val room = PartyRtmManager.getInstance().partyRtmRoom ?: return
            if (room.isCurrentUser(member?.userId)) {
                return
            }

            // user leave room
            if (membersResult.value != null) {
                // The data is filtered in place on the existing ListResult and the same object is
                // set back, which is what notifies observers.
                membersResult.value = membersResult.value?.apply {
                    data = data.filter {
                        it.user_info.virtual_uid != member?.userId
                    }
                }
            }
        }
    }
}
