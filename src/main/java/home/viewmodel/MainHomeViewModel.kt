package home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.OfoApiService
import app.match.MatchApi
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.entity.NewCountBean
import com.sylabex.ofo.business.match.entity.RoomInviteInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.RejoinRoomInvite
import io.rong.imlib.RongIMClient
import kotlinx.coroutines.launch
import party.PartyApi

/** Some of the main screen's handlers name the view model MainHomeModel. */
typealias MainHomeModel = MainHomeViewModel

/**
 * The main screen's view model: tab badges, the party banner, room invitations, cold start data and
 * the instant-match timestamps, each published through its own LiveData.
 */
class MainHomeViewModel(
    val service: OfoApiService,
    val matchService: MatchApi,
    val partyService: PartyApi
) : BaseViewModel() {

    /** Tab name with its unread count; "im" carries the IM unread total. */
    val imCountLive = MutableLiveData<Pair<String, Int>>()
    val newCountLive = MutableLiveData<NewCountBean>()
    val bannerLive = MutableLiveData<PartyActivitiesBannerInfo>()
    val roomInviteLive = MutableLiveData<RoomInviteInfo>()
    /** Group id resolved for a party chat. */
    val messageLive = MutableLiveData<String>()
    val rejoinInviteLive = MutableLiveData<RejoinRoomInvite?>()
    /** request_id of the pending instant match with the time it was started. */
    val timestampLive = MutableLiveData<Pair<String, Long>>()

    /**
     * Runs block for its effect alone: the result is dropped and a failure is swallowed.
     */
    fun launchSafely(block: suspend () -> Any?) {
        viewModelScope.launch {
            runCatching { block() }
        }
    }

    /**
     * Asks the IM client for the total unread count and posts it for the "im" tab.
     */
    fun refreshUnreadCount() {
        RongIMClient.getInstance().getTotalUnreadCount(object : RongIMClient.ResultCallback<Int>() {
            override fun onSuccess(count: Int?) {
                imCountLive.postValue("im" to (count ?: 0))
            }

            override fun onError(code: RongIMClient.ErrorCode?) {
            }
        })
    }

    fun uploadPosition(
        longitude: Double,
        latitude: Double,
        success: ((Any?) -> Unit)?,
        failure: ((LitNetError) -> Unit)?
    ) {
        launchWithResult(
            { service.uploadPosition(mapOf("longitude" to longitude, "latitude" to latitude)) },
            { result: Any? -> success?.invoke(result) },
            failure
        )
    }
}
