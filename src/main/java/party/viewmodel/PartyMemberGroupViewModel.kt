package party.viewmodel

import androidx.lifecycle.MutableLiveData
import party.PartyApi
import app.network2.BaseViewModel
import app.result.TypedResultHandler
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.EvbeRo
import com.sylabex.party.entity.EvbeRoLevelDetail

class PartyMemberGroupViewModel(val service: PartyApi) : BaseViewModel() {

    var page: Int = 1
    var pageSize: Int = 1
    var listType: String = "1"
    val bannedList = MutableLiveData<ListResult<UserInfo>>()
    val memberList = MutableLiveData<ListResult<UserInfo>>()
    val errorMessage = MutableLiveData<String>()
    val manageList = MutableLiveData<ListResult<UserInfo>>()
    val evbeRo = MutableLiveData<EvbeRo>()
    val removeResult = TypedResultHandler<Boolean>()
    val banResult = TypedResultHandler<Boolean>()
    val unbanResult = TypedResultHandler<Boolean>()
    val canManage = MutableLiveData<Boolean>()
    val isHost = MutableLiveData<Boolean>()
    val roomLevelDetail = MutableLiveData<EvbeRoLevelDetail>()
    val blockedList = MutableLiveData<ListResult<UserInfo>>()
    val listResult = MutableLiveData<ListResult<UserInfo>>()
    var multiChoicePage: Int = 1

    // The member page reads its lists under these names; each is the LiveData its loader sets: the member list's
    // loader (loadBannedMembers, the group's members) sets bannedList, the banned list's (loadMembers) manageList.
    val memberListResult get() = bannedList
    val bannedListResult get() = manageList
    val searchResult get() = memberList
    val memberNumText get() = errorMessage
    val multiChoiceListResult get() = blockedList
    val kickOutResult get() = removeResult

    /** Loads the room into evbeRo; the join dialog reads its member count and fee from it. */
    fun loadPartyInfo(partyId: String) = party.chat.getPartyInfo(partyId) { evbeRo.postValue(it) }

    fun kickOutMembers(party_id: String, removed_uids: ArrayList<*>, ban: String) = banUsers(party_id, removed_uids, ban)

    // Removes the given members from the party; "ban" tells the server whether to ban them too.
    fun banUsers(party_id: String, removed_uids: ArrayList<*>, ban: String) {
        // Keys are the server's field names; removed_uids is sent as the list itself, not joined
        // into a string.
        val map = HashMap<String, Any>()
        map["party_id"] = party_id
        map["removed_uids"] = removed_uids
        map["ban"] = ban
        // Both removing and banning report through removeResult; banResult and unbanResult are
        // never set here.
        launchWithResult({
            service.batchRemoveMembers(map)
        }, { removeResult.value = true }, null)
    }


}
