package party.activitynotice

import androidx.lifecycle.z_2
import app.network2.BaseViewModel
import com.sylabex.party.entity.ActivityDetailInfo
import com.sylabex.party.entity.ActivityNoticeInfo

/**
 * Holds one observable holder per result; the callback classes in this package fill these, e.g.
 * BackgroundsCallback fills backgrounds.
 */
public class ActivityNoticeViewModel(
    public val service: PartyActivityNoticeApi
) : BaseViewModel() {

    public val activityList: z_2<List<ActivityNoticeInfo>> = z_2()

    public val actionResult: z_2<Any> = z_2()

    public val historyList: z_2<List<ActivityNoticeInfo>> = z_2()

    public val backgrounds: z_2<List<String>> = z_2()

    public val activityDetail: z_2<ActivityDetailInfo> = z_2()

    public val subscribeResult: z_2<Any> = z_2()

    public val shareResult: z_2<Any> = z_2()

    public val isSubscribed: z_2<Boolean> = z_2()

    public fun loadActivityList(partyId: String) {
        // No failure handler is passed, so only onSuccess writes activityList.
        launchWithResult(
            block = { service.getActivityList(partyId) },
            onSuccess = { list -> activityList.k(list) },
            null
        )
    }
}
