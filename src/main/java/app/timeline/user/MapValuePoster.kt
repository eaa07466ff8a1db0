/*
 * Looks up the constructor's key in a received map and posts the value to the model's userInfo, or
 * null if the key is missing.
 */
package app.timeline.user

class MapValuePoster(
    val model: UserDetailModel,
    val other_user_info: String,
) : (Map<*, *>) -> Unit {
    override fun invoke(it: Map<*, *>) {
        val value = it[other_user_info]
        model.userInfo.postValue(value as com.sylabex.ofo.business.login.entity.UserInfo?)
    }
}
