/*
 * A card count with its expire_str text, one row of MyHeatingCardInfo.res.
 */
package unnamed

import androidx.annotation.Keep
import com.sylabex.core.platform.BaseBean

@Keep
data class MyHeatingCard(
    val num: Int,
    val expire_str: String
) : BaseBean
