package home.viewmodel

class PassUserTask(private val model: OfoHomeModel, private val params: Map<String, Any>) {
    suspend fun run() : Any? {
        // params go to dislike unchanged; the result is returned untyped.
        return model.userService2.dislike(params)

    }

}
