package app.user.progress

import com.sylabex.ofo.business.login.entity.UserInfo

/** firstPhotoUrl() in the property form that the profile screens read. */
val UserInfo.firstPhotoUrl: String get() = firstPhotoUrl()

/** firstPhotoUrl() with the user as argument. */
@JvmName("firstPhotoUrlOf")
fun firstPhotoUrl(user: UserInfo): String = user.firstPhotoUrl()
