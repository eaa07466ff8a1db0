package party.activitynotice

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.ActivityNoticeInfo
import app.util3.JsonUtils
import com.sylabex.ofo.business.chat.message.ActivityNoticeMessage
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * Holds one observable holder per result; the callback classes in this package fill these, e.g.
 * BackgroundsCallback fills backgrounds.
 */
public class ActivityNoticeViewModel(
    public val service: PartyActivityNoticeApi
) : BaseViewModel() {

    /** The service under the name the coroutines in this package use. */
    public val api: PartyActivityNoticeApi get() = service

    public val activityList: MutableLiveData<List<ActivityNoticeInfo>> = MutableLiveData()

    public val actionResult: MutableLiveData<Any> = MutableLiveData()

    public val historyList: MutableLiveData<List<ActivityNoticeInfo>> = MutableLiveData()

    public val backgrounds: MutableLiveData<List<String>> = MutableLiveData()

    public val activityDetail: MutableLiveData<ActivityDetailInfo> = MutableLiveData()

    public val subscribeResult: MutableLiveData<Any> = MutableLiveData()

    public val shareResult: MutableLiveData<Any> = MutableLiveData()

    public val isSubscribed: MutableLiveData<Boolean> = MutableLiveData()

    public fun loadActivityList(partyId: String) {
        // No failure handler is passed, so only onSuccess writes activityList.
        launchWithResult(
            block = { service.getActivityList(partyId) },
            onSuccess = { list -> activityList.setValue(list) },
            null
        )
    }

    /** Shares the activity from its detail; shareResult then closes the detail. */
    public fun shareActivity(activityId: String) {
        val params = hashMapOf("activity_id" to activityId, "source" to "activity_notice")
        launchWithResult<Any>(ShareActivityCoroutine(this, params), { result -> shareResult.setValue(result) }, null)
    }

    /**
     * Records the share, then sends the activity of the room to [otherUid] in a private chat;
     * subscribeResult then closes the share dialog.
     */
    public fun shareNotice(partyId: String, showId: String?, title: String?, otherUid: String, info: ActivityNoticeInfo) {
        val params = hashMapOf("activity_id" to info.activity_id, "party_id" to partyId, "source" to "activity_notice")
        launchWithResult<Any>(ShareActivityCoroutine(this, params), { result ->
            val content = ActivityNoticeMessage().apply {
                activity_info = JsonUtils.toJson(info)
                show_id = showId
                msg = title
                party_id = partyId
            }
            IMCenter.getInstance().sendMessage(Message.obtain(otherUid, Conversation.ConversationType.PRIVATE, content), title, null, null)
            subscribeResult.setValue(result)
        }, null)
    }

    /** Deletes the activity (its creator or the host, from the detail's more menu). */
    public suspend fun shieldActivity(params: Map<String, String>) = service.deleteActivity(params)

    /** A deleted activity closes its detail, as a share does; closing it reloads the lists. */
    public fun onActivityShielded(result: Any) {
        shareResult.setValue(result)
    }

    /** Loads the official posters into backgrounds. */
    public fun getBackgrounds() {
        launchRequest(BackgroundsCoroutine(this), BackgroundsCallback(this), null)
    }

    public fun followActivity(activityId: String) {
        subscribe(activityId, true)
    }

    public fun unFollowActivity(activityId: String) {
        subscribe(activityId, false)
    }

    // One endpoint subscribes ("is_sub" 1) and unsubscribes (0); isSubscribed gets the new state.
    private fun subscribe(activityId: String, sub: Boolean) {
        val params = hashMapOf("activity_id" to activityId, "is_sub" to if (sub) "1" else "0", "source" to "activity_notice")
        launchWithResult(SubActivityCoroutine(this, params), SubscribedStateCallback(this, sub), null)
    }
}
