/*
 * One task step: completed and card-claimed flags, a card count, and coins as text.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class HeatRoomTaskDetail(
    val completed: Boolean,
    val get_card: Boolean,
    val card_nums: Int,
    val coins: String
) : BaseBean
