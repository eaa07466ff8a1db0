package picture

import app.ui2.ImageUrlUtils
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * The full address of the user's first photo, as the analytics events report it; empty when the
 * user has none.
 */
fun pictureUrl(user: UserInfo): String {
    val first = user.photos.firstOrNull()
    return if (first.isNullOrEmpty()) "" else ImageUrlUtils.resolve(first)
}
