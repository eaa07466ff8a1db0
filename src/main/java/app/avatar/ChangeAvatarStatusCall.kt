package app.avatar

import com.sylabex.ofo.network.IResult

class ChangeAvatarStatusCall(
    val productId: String,
    val viewModel: AvatarViewModel,
) : suspend () -> IResult<out Unit?> {
    constructor(productId: String, viewModel: AvatarViewModel, continuation: Any?) : this(productId, viewModel)

    override suspend operator fun invoke(): IResult<out Unit?> {
        // The product id goes out as a one-entry body under "product_id". Callers ignore the
        // data, so only the outcome is handed on.
        val result = viewModel.service.updateAvatarStatus(hashMapOf("product_id" to productId))
        return IResult(result.result, result.message, Unit, result.success)
    }
}
