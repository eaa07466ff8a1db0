package app.charisma

import com.sylabex.ofo.network.IResult

/**
 * 最终该函数会被编译为一个静态方法。
 */
internal suspend fun switchCounter(
    viewModel: CharismaCounterViewModel,
    params: Map<String, Any>
) = viewModel.service.switchCalculator(params)

/** switchCounter as the request object that the counter dialog's start button hands to request(). */
class SwitchCounterCoroutine(
    private val viewModel: CharismaCounterViewModel,
    private val params: Map<String, Any>,
) : suspend () -> IResult<Any> {
    constructor(viewModel: CharismaCounterViewModel, params: Map<String, Any>, continuation: Any?) : this(viewModel, params)

    override suspend fun invoke(): IResult<Any> = switchCounter(viewModel, params)
}
