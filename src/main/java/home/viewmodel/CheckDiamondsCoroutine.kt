/*
 * Requests the user's diamonds data through model.userService2.getDiamonds and returns the result
 * as is.
 */
package home.viewmodel

import com.sylabex.ofo.network.IResult

import com.sylabex.ofo.business.home.entity.CheckDiamonds

class CheckDiamondsCoroutine(private val model: OfoHomeModel) : Coroutine<CheckDiamonds> {
    /**
     * The continuation argument is ignored, so this builds the same object as the primary
     * constructor.
     */
    constructor(model: OfoHomeModel, continuation: Any?) : this(model)


    override suspend operator fun invoke(): IResult<CheckDiamonds> {
        return model.userService2.getDiamonds()
    }
}
