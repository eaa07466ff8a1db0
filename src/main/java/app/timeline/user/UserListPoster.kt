package app.timeline.user

class UserListPoster(
    val model: UserDetailModel,
) : (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        // Posts to friendList, not userList, and passes the list through unchanged.
        model.friendList.postValue(it)
    }
}
