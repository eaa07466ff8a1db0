package home.viewmodel

class LoadUserInfoTask(private val model: OfoHomeModel, private val userId: String) {
    suspend fun run() : Any? {
        // The service result is returned as Any? for the caller to cast.
        return model.userService2.getUserInfo(userId)

    }
}
