/*
 * Posts a received list to the model's userList as UserInfo items.
 */
package app.timeline.user

private class ListResultPoster(
    val model: UserDetailModel,
) : (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        // Generics are erased, so this cast checks only that the value is a List.
        @Suppress("UNCHECKED_CAST") model.userList.postValue(it as List<com.sylabex.ofo.business.login.entity.UserInfo>)
    }
}
