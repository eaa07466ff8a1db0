/*
 * On a follow result, posts CountFlag(position, true) to the default EventBus, then has the
 * activity refresh its superlike times.
 */
package app.hilt3

import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity
import com.sylabex.ofo.business.login.entity.FollowResult
import im.model.CountFlag
import org.greenrobot.eventbus.EventBus

/**
 * 关注结果处理器
 */
internal class FollowResultHandler(
  private val activity: HeartbeatFootprintsActivity,
) : (FollowResult) -> Unit {
  override fun invoke(data: FollowResult) {
    EventBus.getDefault().post(CountFlag(data.position, true))
    activity.refreshSuperlikeTimes()
  }
}
