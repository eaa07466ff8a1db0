/*
 * Suspend callable that sends a say-hi request to one user. The extra constructor ignores its
 * continuation argument.
 */
package app.hilt.base

import com.sylabex.ofo.network.IResult

class SayHiBlock(
    private val model: FindMyOneViewModel,
    private val userId: String
) {
    constructor(model: FindMyOneViewModel, userId: String, continuation: Any?) : this(model, userId)

    suspend operator fun invoke(): IResult<Any> {
        return model.service.sayHi(userId)
    }
}
