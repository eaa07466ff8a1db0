package app.chat.viewmodels

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.AccostInfoBean
import com.sylabex.ofo.business.login.entity.AccostResultBean
import com.sylabex.ofo.business.login.entity.AiGroupBean
import com.sylabex.ofo.business.login.entity.UserInfo
import party.PartyApi

/**
 * View model of the conversation screen (OfoConversationActivity). The request helpers beside it
 * (accostSuspend, aiGroupInfoSuspend, groupsPartyInfoSuspend, getUserInfoByGenIdSuspend) call its
 * two services, and their handlers post into the holders below, which the screen observes.
 */
class ConversationModel(val userService4: SnsApi, val service: PartyApi) : BaseViewModel() {

    val accostResultLiveData = MutableLiveData<AccostResultBean>()

    /** The group's AI user info, posted by AiGroupInfoHandler. */
    val aiGroupLiveData = MutableLiveData<AiGroupBean>()
    val aiGroupInfo: MutableLiveData<AiGroupBean> = aiGroupLiveData

    /**
     * The other user: of a private chat, posted by UserInfoLookup, or the virtual user of a group
     * from the groups party info, posted by FirstNonNullPartyHandler under the second name.
     */
    val userInfoResult = MutableLiveData<UserInfo?>()
    val userInfoLiveData: MutableLiveData<UserInfo?> = userInfoResult

    val partyInfo = MutableLiveData<UserInfo?>()

    /** The quick greetings for the other user, posted by ConversationIdsSink. */
    val listResult = MutableLiveData<List<String>>()

    val accostInfo = MutableLiveData<AccostInfoBean?>()

    fun refreshAccostInfo(targetId: String) {
        launchWithResult(
            block = { userService4.getAccostInfo(targetId) },
            success = { accostInfo.postValue(it) },
            failure = null
        )
    }
}
