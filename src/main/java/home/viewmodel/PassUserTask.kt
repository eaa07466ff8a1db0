/*
 * Sends a dislike request for a user, forwarding the parameter map unchanged to
 * userService2.dislike.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.login.entity.DislikeResult

class PassUserTask(private val model: OfoHomeModel, private val params: Map<String, Any>) : Coroutine<DislikeResult> {
    override suspend fun invoke(): IResult<DislikeResult> {
        return model.userService2.dislike(params)

    }

}
