/*
 * View model for a matched user: getUserInfo loads the profile in the background and
 * UserInfoConsumer puts it into userInfo, while matchLiked is set by MatchLikedConsumer.
 */
package app.match.viewmodel

import androidx.lifecycle.MutableLiveData
import app.match.MatchApi
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.ofo.business.login.entity.UserInfo

class MatchUserModel(
    internal val matchService: MatchApi,
    internal val service: PartyApi
) : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    /**
     * Only ever set to true by MatchLikedConsumer; it stays null until then.
     */
    val matchLiked = MutableLiveData<Boolean>()

    /** Fetches userId's virtual profile; it arrives in userInfo. */
    fun getUserInfo(userId: String) {
        launchWithResult({ GetUserInfoSuspend(this, userId)() }, UserInfoConsumer(this))
    }
}
