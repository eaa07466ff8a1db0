package app.timeline.user

private class UserListPoster(
    val model: UserDetailModel,
) : (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
        // Posts to friendList, not userList, and passes the list through unchanged.
        model.friendList.postValue(it)
    }
}
