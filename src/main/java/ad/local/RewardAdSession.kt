package ad.local

import android.os.Handler
import android.os.Looper
import com.applovin.impl.RewardAdTimeout
import com.valdator.app.ad.local.AdLocalRewardInfo
import com.valdator.app.ad.ui.CommonRewardActivity
import com.valdator.app.ad.ui.RewardCallback

class RewardAdSession(
    context: CommonRewardActivity,
    unitId: String,
    scene: String,
    rewardCallback: RewardCallback,
) {
    val adManager = RewardAdTimeout(this, scene, context, unitId, rewardCallback, 2)
    /**
     * Work posted here runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Cleared by RewardCallbackDelegate on loading changes and cleanup.
     */
    var rewarded: Boolean = false
    /** The local ads that stand in when no ad loads in time: those of the config with a video file id. */
    var rewardInfos: List<AdLocalRewardInfo>? = localRewardInfos().filter { !it.file_id.isNullOrEmpty() }
}
