/*
 * A suspend function object that fetches one 20-item page of contributors for giftId from the view
 * model's service.
 */
package app.hilt2

class LoadContributorsLambda(
    private val model: GiftDetailViewModel,
    private val giftId: String,
    private val page: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return model.service.getContributors(giftId, page, 20)
    }
}
