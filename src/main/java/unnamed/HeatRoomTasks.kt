/*
 * Groups the check-in task and the consume task into one response bean.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class HeatRoomTasks(
    val check_in: CheckInTask,
    val consume: SpentTodayTask
) : BaseBean
