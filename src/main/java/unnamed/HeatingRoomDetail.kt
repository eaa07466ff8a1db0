/*
 * Holds tasks, a nullable using_cards, and a mutable left_card_num that callers may update in
 * place.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class HeatingRoomDetail(
    val tasks: HeatRoomTasks,
    val using_cards: UsingCards?,
    var left_card_num: Int, //剩余卡片数量
    val get_card_num: Int //可领取数量
) : BaseBean
