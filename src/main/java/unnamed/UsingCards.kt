/*
 * Three plain Int counters, read through HeatingRoomDetail.using_cards.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class UsingCards(
    val num: Int, //卡片数量
    val exposure_num: Int, //曝光次数
    val total_exposure: Int//当前卡片的总曝光次数
) : BaseBean
