/*
 * A card count and its price, held as a Long; @Keep stops fields being renamed.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class HeatingCardPrice(
    /**
     *  卡片数量
     */
    val num: Int,
    /**
     *  卡片需要的狒旺果
     */
    val price: Long
) : BaseBean
