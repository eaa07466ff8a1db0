/*
 * Check-in task: its HeatRoomTaskDetail entries per step plus a progress count.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class CheckInTask(
    val complete_info: List<HeatRoomTaskDetail>,
    val process: Int //已完成的数量
) : BaseBean
