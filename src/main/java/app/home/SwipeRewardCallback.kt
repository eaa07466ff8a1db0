/*
 * Rewarded ad callback for a swiped ad-placeholder card: when loading starts it clears the
 * helper's marked user, and when loading ends or cleanup runs it sends a backup event with the
 * swiped user's id, plus a failure toast on cleanup.
 */
package app.home

import app.ad.inject.BaseRewardedAdCallback
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import common.CommonUtils
import im.model.UserIdBox
import im.model.UserIdBox as HomeBackupEvent
import utils.ResUtils

class SwipeRewardCallback(private val homeFragment: HomeFragment, private val info: UserInfo) : BaseRewardedAdCallback() {

    override fun onLoadingChanged(isShowLoading: Boolean) {
        if (isShowLoading) {
            homeFragment.getSwipeAdHelper().user = null
        } else {
            homeFragment.onHomeBackupEvent(HomeBackupEvent(info.user_id))
        }
    }

    override fun onCleanup() {
        CommonUtils.showToast(ResUtils.getString(R.string.ad_failed_toast), 0, 7)
        homeFragment.onHomeBackupEvent(HomeBackupEvent(info.user_id))
    }
}
