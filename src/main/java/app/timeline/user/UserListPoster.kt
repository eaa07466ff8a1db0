/*
 * Posts a received list to the model's friendList, cast without a check to a list of UserInfo.
 */
package app.timeline.user

class UserListPoster(
    val model: UserDetailModel,
) : (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        @Suppress("UNCHECKED_CAST") model.friendList.postValue(it as List<com.sylabex.ofo.business.login.entity.UserInfo>)
    }
}
