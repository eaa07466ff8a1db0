package app.party.dailytask

import com.sylabex.party.entity.RedemptionStoreItemInfo

suspend fun PartyDailyTasksViewModel.redeemResourceRequest(
    redeemItem: RedemptionStoreItemInfo
): Any? {
    // Only resource_id and num go into the request; other item fields are not sent.
    val requestBody: HashMap<String, Any> = hashMapOf()
    requestBody["resource_id"] = redeemItem.resource_id
    requestBody["num"] = redeemItem.num
    return service.redeemResource(requestBody)
}
