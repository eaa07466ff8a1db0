/*
 * Sends a redeem request with one item's resource id and count. It also wraps that call as a
 * suspend function object returning an IResult.
 */
package app.party.dailytask

import com.sylabex.party.entity.RedemptionStoreItemInfo
import com.sylabex.ofo.network.IResult

suspend fun PartyDailyTasksViewModel.redeemResourceRequest(
    redeemItem: RedemptionStoreItemInfo
): Any? {
    val requestBody: HashMap<String, Any> = hashMapOf()
    requestBody["resource_id"] = redeemItem.resource_id
    requestBody["num"] = redeemItem.num
    return service.redeemResource(requestBody)
}

/**
 * The request object form of redeemResourceRequest, for launchWithResult.
 */
class RedeemResourceContinuation(
    private val viewModel: PartyDailyTasksViewModel,
    private val redeemItem: RedemptionStoreItemInfo
) : suspend () -> IResult<Any> {
    /**
     * At runtime only the IResult type is checked, not its type argument, so any other result type
     * throws here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): IResult<Any> = viewModel.redeemResourceRequest(redeemItem) as IResult<Any>
}
