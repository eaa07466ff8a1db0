package app.avatar

class ChangeAvatarStatusCall(
    val productId: String,
    val viewModel: AvatarViewModel,
) {
    constructor(productId: String, viewModel: AvatarViewModel, continuation: Any?) : this(productId, viewModel)

    suspend operator fun invoke(): Any? {
        // The product id goes out as a one-entry body under "product_id". The service result is
        // returned untyped.
        return viewModel.service.updateAvatarStatus(hashMapOf("product_id" to productId))
    }
}
