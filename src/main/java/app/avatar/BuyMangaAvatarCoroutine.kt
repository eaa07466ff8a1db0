/*
 * Suspend function object that calls the view model service's buyMangaAvatar with product_id and
 * days in a map, and returns the resulting IResult.
 */
package app.avatar

import com.sylabex.ofo.network.IResult

class BuyMangaAvatarCoroutine(
    private val productId: String,
    private val days: Int,
    private val viewModel: AvatarViewModel,
) : suspend () -> IResult<Boolean> {
    /**
     * The extra constructors accept the same values in another order, plus a last argument that is
     * ignored.
     */
    constructor(productId: String, days: Int, viewModel: AvatarViewModel, continuation: Any?) : this(productId, days, viewModel)
    constructor(days: Int, viewModel: AvatarViewModel, productId: String, continuation: Any?) : this(productId, days, viewModel)

    override suspend operator fun invoke(): IResult<Boolean> {
        return viewModel.service.buyMangaAvatar(
            HashMap<String, Any>().also {
                it.put("product_id", productId)
                it.put("days", days)
            },
        )
    }
}
