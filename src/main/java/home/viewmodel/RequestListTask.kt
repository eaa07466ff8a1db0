/*
 * Loads one page of contact followers of the given type, starting from an optional cursor, through
 * userService3.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.home.entity.RequestUserList

class RequestListTask(private val model: RequestModel,private val type : String,private val cursor : String?,private val pageSize : Int) : Coroutine<RequestUserList> {
    /**
     * Accepts an extra continuation argument but discards it and delegates to the primary
     * constructor.
     */
    constructor(model: RequestModel, type: String, cursor: String?, pageSize: Int, continuation: Any?) :
        this(model, type, cursor, pageSize)

    override suspend fun invoke(): IResult<RequestUserList> {
        return model.userService3.contactFollower(type, cursor, pageSize)
    }
}
