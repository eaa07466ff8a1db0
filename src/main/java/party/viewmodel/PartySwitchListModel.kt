/*
 * Holds the paged member list for switching and prunes it live as members leave the channel. A
 * channel listener is added to the session at construction and removed in onCleared. Member pages
 * are filled in from outside through pageIndex and members.
 */
package party.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import app.party.PartyChatManager
import app.party.RtmChannelAdapter
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMember
import io.agora.rtm.RtmChannelMember

class PartySwitchListModel(val service: PartyApi) : BaseViewModel() {
    /**
     * The last page loaded. MemberListBuilder reads and updates it.
     */
    var pageIndex = 0
    val members = MutableLiveData<ListResult<PartyMember>>()

    /**
     * When a non-host member leaves, it drops that user from the current list and re-emits it.
     */
    val memberListener = object : RtmChannelAdapter() {
        override fun onMemberLeft(member: RtmChannelMember?) {
            val session = PartyChatManager.getInstance().session ?: return
            // Leaves by the host do not change the list.
            if (session.isHost(member?.userId)) return
            if (members.getValue() != null) {
                // The existing ListResult is changed in place. setValue is then called again so
                // observers see a new emission.
                members.setValue(members.getValue()?.apply {
                    data?.let { list ->
                        val newList = mutableListOf<PartyMember>()
                        list.forEach { user ->
                            if (user.user_info.virtual_uid != member?.userId) {
                                newList.add(user)
                            }
                        }
                        // For example, if a list of 3 contains the user who left, it becomes a
                        // list of 2.
                        data = newList
                    }
                })
            }
        }
    }

    /**
     * Registers only if a session exists at construction. Later sessions do not get this listener.
     */
    init {
        PartyChatManager.getInstance().session?.state?.channelListeners?.add(memberListener)
    }

    /**
     * Removes the listener so the session stops holding this model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        PartyChatManager.getInstance().session?.state?.channelListeners?.remove(memberListener)
    }
}
