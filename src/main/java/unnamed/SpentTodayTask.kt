/*
 * Consume task: only its per-step details, with no progress count unlike CheckInTask.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class SpentTodayTask(
    val complete_info: List<HeatRoomTaskDetail>
) : BaseBean
