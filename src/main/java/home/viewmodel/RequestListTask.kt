package home.viewmodel

class RequestListTask(private val model: RequestModel,private val type : String,private val cursor : String,private val pageSize : Int) {
    suspend fun run() : Any? {
        // Arguments pass through unchanged; no paging state is kept here.
        return model.userService3.contactFollower(type, cursor, pageSize)
    }
}
