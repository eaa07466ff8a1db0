package party.viewmodel

import androidx.lifecycle.z_2
import party.PartyApi
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMember
import java.util.AbstractList

class PartyMemberSelectionViewModel(
    val service: PartyApi
) : BaseViewModel() {
    val membersResult = z_2<ListResult<PartyMember>>()
    val usersResult = z_2<ListResult<UserInfo>>()
    val userInfoResult = z_2<UserInfo>()
    var currentPage = 1
    var loadingCount = 0

    /**
     * allUsersList must be a java.util.AbstractList, such as ArrayList, or the cast throws
     * ClassCastException.
     */
    fun inviteUsers(roomId: String, uids: List<String>, allUsersList: List<UserInfo>, isRefresh: Boolean) {
        // The same uids list goes to both the loader and the builder.
        launchWithResult(
            MemberLoadCoroutine(this, uids, roomId),
            MemberListBuilderConsumer(isRefresh, this, uids, allUsersList as AbstractList<UserInfo>),
            null
        )
    }

}
