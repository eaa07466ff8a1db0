/*
 * A list of card entries plus total_num, a count given apart from the list.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class MyHeatingCardInfo(
    val res: List<MyHeatingCard>,
    val total_num: Int
) : BaseBean
